/*
 * Declares the HTTP endpoints of the security service as Spring MVC mappings that an implementing
 * controller inherits. Every path except the catch-all sits under a /{dept} segment, but only
 * logout binds it. The other handlers read the department code from the "dc" header and the user,
 * role or owner from other headers. Most take an optional traceid query parameter that defaults to
 * an empty string. The catch-all route starts authentication and answers with a redirect, and so
 * does logout.
 */
package com.galbelia.security;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.view.RedirectView;

/**
 * The lookahead in the catch-all pattern is anchored at the start of the segment. It therefore
 * also rejects names that only begin with logout, such as "logouts", and any name with a dot, such
 * as "app.js". No HTTP method is given, so every method is mapped, and redirectUri and traceid
 * default to empty strings.
 */
public interface IRest {
	// matches any single path segment without a dot, except "logout"
	@RequestMapping("/{name:^(?!.*\\..*|logout).+}")
	public RedirectView authenticate(HttpServletRequest req,@RequestHeader HttpHeaders headers,@PathVariable String name,@RequestParam(required=false,name="redirectUri", defaultValue="")String redirectUri,@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * Only this endpoint and the catch-all take the whole header set instead of named headers. It
	 * answers with a ResponseEntity rather than a bare body, and it takes no traceid.
	 */
	@GetMapping(value="/{dept}/isAuth",produces = "application/json")
	public ResponseEntity<Boolean> isAuthorize(@RequestHeader HttpHeaders headers);

	/**
	 * owner is required here, while the role, department and department-admin listings make it
	 * optional with an empty default.
	 */
	@GetMapping(path="/{dept}/allusers", produces= "application/json")
	public List<Map<String, Object>> getAllUsers(@RequestHeader("owner") String owner, @RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/allroles", produces= "application/json")
	public List<Map<String, Object>> getAllRoles(@RequestHeader(value="owner", required = false, defaultValue = "") String owner, 
			@RequestHeader("dc") String dep, @RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/alldepartments", produces= "application/json")
	public List<Map<String, Object>> getAlldepartments(@RequestHeader(value="owner", required = false, defaultValue = "") String owner, 
			@RequestHeader("dc") String dep, @RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * The header named owner is bound to the userName parameter.
	 */
	@GetMapping(path="/{dept}/usersRoles", produces= "application/json")
	public List<Map<String, Object>> getUserRoles(@RequestHeader("owner") String userName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * The role name is read from the header named userName, not roleName.
	 */
	@GetMapping(path="/{dept}/rolesUsers", produces= "application/json")
	public List<Map<String, Object>> getRolesUsers(@RequestHeader("userName") String roleName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * If a required header such as roleName or dc is missing, Spring rejects the request before
	 * the handler runs.
	 */
	@GetMapping(path="/{dept}/rolesExists", produces= "application/json")
	public boolean isRoleExists(@RequestHeader("roleName") String roleName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/userExists", produces= "application/json")
	public boolean isUserExists(@RequestHeader("userName") String userName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/user_prop_by_name", produces= "application/json")
	public Map<String, Object> getUserByName(@RequestHeader("userName") String userName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/role_prop_by_name", produces= "application/json")
	public Map<String, Object> getRoleByName(@RequestHeader("roleName") String roleName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * Create and edit share one endpoint per entity. The JSON body carries the fields, and the int
	 * result goes back unchanged as the response body.
	 */
	@PostMapping(path="/{dept}/create_edit_user", produces= "application/json")
	public int CreateEditUser(@RequestBody Map<String, Object> user, @RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@PostMapping(path="/{dept}/create_edit_role", produces= "application/json")
	public int CreateEditRole(@RequestBody Map<String, Object> user, @RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@PostMapping(path="/{dept}/create_edit_department", produces= "application/json")
	public int CreateEditDepartment(@RequestBody Map<String, Object> department, @RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/alldepartments_admins", produces= "application/json")
	public List<Map<String, Object>> getAlldepartmentsWithAdmin(@RequestHeader(value="owner", required = false, defaultValue = "") String owner, 
			@RequestHeader("dc") String dep, @RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * Department deletion is a POST with a JSON body and an owner header but no dc header. User
	 * and role deletion below are GETs driven only by headers.
	 */
	@PostMapping(path="/{dept}/deptDelete", produces= "application/json")
	public int deleteDeptById(@RequestHeader("owner")String owner, @RequestBody Map<String, Object> department, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/userDelete", produces= "application/json")
	public int deleteUserById(@RequestHeader("userName")String userName, @RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/roleDelete", produces= "application/json")
	public int deleteRoleById(@RequestHeader("roleName") String roleName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	@GetMapping(path="/{dept}/user_role_details", produces= "application/json")
	public Map<String, Object> getUserRoleFeatures(@RequestHeader("userName") String userName,@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * Like change_password, this declares consumes application/json, so Spring refuses a body of
	 * any other content type before the handler is called.
	 */
	@PostMapping(value="/{dept}/update_user_role", consumes="application/json", produces="application/json")
	public int updateRolesForUser(@RequestBody Map<String, Object> rolesList, @RequestHeader("owner") String owner,
			@RequestHeader("dc") String dep, @RequestParam(required=false,name="traceid", defaultValue="")String traceid);
	
	@PostMapping(value="/{dept}/update_role_user", consumes="application/json", produces="application/json")
	public int updateUsersForRole(@RequestBody Map<String, Object> usersList, @RequestHeader("owner") String owner,
			@RequestHeader("dc") String dep, @RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * Here traceid comes from a request header, not from a query parameter as in the other
	 * endpoints.
	 */
	@PostMapping(path="/{dept}/change_password", produces= "application/json", consumes="application/json")
	public int changePassword(@RequestBody Map<String, Object> user, @RequestHeader("dc") String dep,
			@RequestHeader(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * All inputs are optional with empty defaults, so a request without userName or dc still
	 * reaches the handler, with empty strings.
	 */
	@GetMapping(path="/{dept}/postuserinfo", produces="application/json")
	public ResponseEntity<List<Map<String, Object>>> getAfterLoginDetails(@RequestHeader(required=false,name="userName", defaultValue="")String userName,
			@RequestHeader(required=false,name="dc", defaultValue="")String dep,
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * This is the only mapping that binds {dept}. It accepts POST only and also receives the
	 * servlet response and the session.
	 */
	@PostMapping("/{dept}/logout")
	public RedirectView logoutAIV(HttpServletRequest req, HttpServletResponse res,HttpSession session, @PathVariable String dept,
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);

	/**
	 * The department is checked by the dc header, while the {dept} path segment is matched but not
	 * bound.
	 */
	@GetMapping(path="/{dept}/deptExists", produces= "application/json")
	public boolean deptExists(@RequestHeader("dc") String dep, 
			@RequestParam(required=false,name="traceid", defaultValue="")String traceid);
}
