/*
 * Declares what an authentication back end must provide: setting its data source or Spring
 * application context, handling normal and embedded logins, checking authorization, and listing,
 * creating, editing, deleting and linking users, roles and departments. Most operations take the
 * department code as a dc argument, and request details arrive as a map. The meaning of the int
 * results from create, update and delete and the shape of each returned map are left to the
 * implementation.
 */
package com.galbelia.security;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;

public interface IAuthentication {
	/**
	 * Receives the data source with its name and database type as separate strings.
	 */
	public void setSource(DataSource ds, String sourceName, String databaseType );
	public void setApplicationContextAndDatasource(ApplicationContext ctx);
	public List<Map<String, Object>> getAllUsers(String key, Map<String, Object> info);
	public List<Map<String, Object>> getAllRoles(String key, Map<String, Object> info);
	public List<Map<String, Object>> getAllDepartments(String key, Map<String, Object> info);
	public Map<String,Object> authenticate(Map<String, Object> info);
	/**
	 * Unlike authenticate, this one receives the servlet request and response as well as the info
	 * map.
	 */
	public Map<String, Object> embedAuthenticate(HttpServletRequest req, HttpServletResponse response, Map<String, Object> info);
	public boolean isAuthorize(Map<String, Object> info);
	public int changePassword(Map<String, Object> info, String dc, String traceid);
	public List<Map<String, Object>> selectUsersOfRole(String roleName, String dc);
	public List<Map<String, Object>> selectRolesOfUser(String userName, String dc);
	public boolean isRoleExists(String roleName, String dc);
	public boolean isUserExists(String userName, String dc);
	public Map<String, Object> getUserByName(String userName, String dc, Map<String, Object> info);
	public Map<String, Object> getRoleByName(String roleName, String dc, Map<String, Object> info);
	public int CreateEditUser(Map<String, Object> info, String dc);
	public int CreateEditRole(Map<String, Object> info, String dc);
	public int CreateEditDepartment(Map<String, Object> info, String dc);
	public List<Map<String, Object>> getAlldepartmentsWithAdmin(String key, String owner);
	public int deleteDeptById(String owner, Map<String, Object> info);
	public int deleteUserById(String userName, String dc);
	public int deleteRoleById(String roleName, String dc);
	public Map<String, Object> getUserRoleFeatures(String userName, String dc);
	public int updateRolesForUser(Map<String, Object> info, String owner, String userName, String dc);
	public int updateUsersForRole(Map<String, Object> info, String owner, String roleName, String dc);
	public boolean deptExists(String dc, String traceid);
	public Map<String, Object> getAuthAfterTimeUser(String userName, String dc, String traceid);
	/**
	 * Like changePassword, deptExists and getAuthAfterTimeUser, this one takes a trace id.
	 */
	public String generateEmbedToken(Map<String, Object> info, String dc, String traceid);
}
