/*
 * Declares the HTTP surface of the security service as Spring mapping annotations on an interface,
 * for a controller that implements it. Nearly every route has a {dept} path segment, but only the
 * login and logout handlers bind a path variable. The others take the department from the "dc"
 * request header and an optional traceid query parameter that defaults to an empty string. Records
 * move as string-keyed maps in JSON request and response bodies.
 */
package com.galbelia.security;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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

public interface IRest {
	/**
	 * Without an HTTP method, this matches every method on a single path segment containing no dot
	 * and not beginning with "logout". "/sales" binds name to "sales", while "/index.html" and
	 * "/logout" fall through to other mappings.
	 */
	@RequestMapping(value = { "/{name:^(?!.*\\..*|logout).+}"})
	public RedirectView authenticate(HttpServletRequest requestCont,  @RequestHeader HttpHeaders headers, @PathVariable  String name,@RequestParam(required=false,name = "redirectUri", defaultValue = "")String uri,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	/**
	 * Only the request headers reach the handler; the {dept} segment matches any value and is not
	 * bound.
	 */
	@GetMapping(value = "/{dept}/isAuth", produces = "application/json")	
	public ResponseEntity<Boolean> isAuthorize(@RequestHeader HttpHeaders headers);

	/**
	 * owner is required here with no default, so a request missing it is rejected before the
	 * handler runs. The roles and departments lists make owner optional.
	 */
	@GetMapping(path = "/{dept}/allusers", produces = "application/json")
	public List<Map<String, Object>> getAllUsers(@RequestHeader(value="owner") String owner,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	

	@GetMapping(path = "/{dept}/allroles", produces = "application/json")
	public List<Map<String, Object>> getAllRoles(@RequestHeader(value="owner",required=false,defaultValue = "") String owner,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	

	@GetMapping(path = "/{dept}/alldepartments", produces = "application/json")
	public List<Map<String, Object>> getAlldepartments(@RequestHeader(value="owner",required=false,defaultValue = "") String owner,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	

	/**
	 * Like allusers, this requires both the owner and dc headers.
	 */
	@GetMapping(path = "/{dept}/usersRoles",produces = "application/json")
	public List<Map<String, Object>> getUserRoles(@RequestHeader(value="owner") String owner,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);

	/**
	 * userName is read from a header rather than the path.
	 */
	@GetMapping(path = "/{dept}/rolesUsers",produces = "application/json")
	public List<Map<String, Object>> getRolesUsers(@RequestHeader(value="userName") String userName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);

	@GetMapping(path = "/{dept}/rolesExists",produces = "application/json")
	public boolean isRoleExists(@RequestHeader(value="roleName") String roleName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);


	@GetMapping(path = "/{dept}/userExists",produces = "application/json")
	public boolean isUserExists(@RequestHeader(value="userName") String userName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	@GetMapping(path = "/{dept}/user_prop_by_name",produces = "application/json")
	public Map<String, Object> getUserByName(@RequestHeader(value="userName") String userName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	

	@GetMapping(path = "/{dept}/role_prop_by_name",produces = "application/json")
	public Map<String,Object> getRoleByName(@RequestHeader(value="roleName") String roleName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);

	
	/**
	 * The body map is the whole user record. The int returned is whatever the implementing
	 * controller decides.
	 */
	@PostMapping(path = "/{dept}/create_edit_user",produces = "application/json")
	public int CreateEditUser(@RequestBody Map<String,Object> user,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	

	@PostMapping(path = "/{dept}/create_edit_role",produces = "application/json")
	public int CreateEditRole(@RequestBody Map<String,Object> role,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);

	@PostMapping(path = "/{dept}/create_edit_department",produces = "application/json")
	public int CreateEditDepartment(@RequestBody Map<String,Object> dept,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	/**
	 * owner defaults to an empty string when absent, as in allroles and alldepartments.
	 */
	@GetMapping(path = "/{dept}/alldepartments_admins", produces = "application/json")
	public List<Map<String,Object>> getAlldepartmentsWithAdmin(@RequestHeader(value="owner",required=false,defaultValue = "") String owner,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);


	/**
	 * This handler reads no dc header; it receives only owner and the department map from the
	 * body.
	 */
	@PostMapping(path = "/{dept}/deptDelete",produces = "application/json")
	public int deleteDeptById(@RequestHeader(value="owner") String owner, @RequestBody Map<String, Object> dept,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);

	/**
	 * Deletion is mapped to GET, with the target name in the userName header. roleDelete below
	 * follows the same pattern.
	 */
	@GetMapping(path = "/{dept}/userDelete",produces = "application/json")
	public int deleteUserById(@RequestHeader(value="userName") String userName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	@GetMapping(path = "/{dept}/roleDelete",produces = "application/json")
	public int deleteRoleById(@RequestHeader(value="roleName") String roleName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	@GetMapping(path = "/{dept}/user_role_details",produces = "application/json")
	public Map<String,Object> getUserRoleFeatures(@RequestHeader(value="userName") String userName,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	/**
	 * consumes restricts this route to application/json request bodies; other content types are
	 * refused before the handler runs. update_role_user below has the same restriction.
	 */
	@PostMapping(value="/{dept}/update_user_role",consumes = "application/json",produces = "application/json")
	public int updateRolesForUser(@RequestBody Map<String,Object> details,@RequestHeader(value="owner") String owner,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	
	@PostMapping(value="/{dept}/update_role_user",consumes = "application/json",produces = "application/json")
	public int updateUsersForRole(@RequestBody Map<String,Object> details,@RequestHeader(value="owner") String owner,@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	

	/**
	 * Unlike the other routes, traceid is read from a request header instead of a query parameter.
	 */
	@PostMapping(path = "/{dept}/change_password",produces = "application/json",consumes="application/json")
	public int changePassword(@RequestBody Map<String, Object> details,@RequestHeader(value="dc") String dc,@RequestHeader(required=false,name="traceid", defaultValue = "")String traceid);

	/**
	 * Both headers are optional and default to empty strings, and the result is wrapped in a
	 * ResponseEntity so the handler can set the status.
	 */
	@GetMapping(path = "/{dept}/postuserinfo", produces = "application/json")
	public ResponseEntity<List<Map<String, Object>>> getAfterLoginDetails(@RequestHeader(required = false, name = "userName", defaultValue = "") String userName,@RequestHeader(required = false, name = "dc", defaultValue = "") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);

	
	/**
	 * Responds only to POST. The dept segment is bound, and the session is injected so the handler
	 * can end it before redirecting.
	 */
	@PostMapping("/{dept}/logout")
	public RedirectView logoutAIV(HttpServletRequest request, HttpServletResponse response, HttpSession session,@PathVariable String dept,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
	
	/**
	 * Existence is checked by the dc header alone; the {dept} segment is not read.
	 */
	@GetMapping(path = "/{dept}/deptExists",produces = "application/json")
	public boolean deptExists(@RequestHeader(value="dc") String dc,@RequestParam(name="traceid",required=false,defaultValue = "")String traceid);
}
