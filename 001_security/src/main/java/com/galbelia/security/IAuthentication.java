/*
 * Contract for a pluggable store of users, roles and departments. It covers wiring to a data
 * source or application context, login checks, lookups, create/edit and delete operations,
 * role-user assignment and embed token issue. Most methods are scoped by a deptCode string, and
 * records travel as string-keyed maps. The meaning of the int results from write methods is left
 * to implementations.
 */
package com.galbelia.security;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;

public interface IAuthentication {
	public void setSource(DataSource dataSource, String dbname, String schemaName);
	
	public void setApplicationContextAndDatasource(ApplicationContext applicationContext);
	
	public List<Map<String, Object>> getAllUsers(String deptCode,Map<String,Object> token);
	

	public List<Map<String, Object>> getAllRoles(String deptCode,Map<String,Object> token);
	

	public List<Map<String, Object>> getAllDepartments(String deptCode,Map<String,Object> token);
	

	
	public Map<String, Object> authenticate(Map<String,Object> token) ;
	
	public Map<String, Object> embedAuthenticate(HttpServletRequest request,HttpServletResponse response,Map<String,Object> token);


	public boolean isAuthorize(Map<String, Object> properties);
	
	public int changePassword(Map<String, Object> details,String deptCode,String traceid) ;
	

	public List<Map<String, Object>> selectUsersOfRole(String deptCode,String roleName) ;
	
	

	public List<Map<String, Object>> selectRolesOfUser(String deptCode,String userName) ;
	

	public boolean isRoleExists(String deptCode,String roleName) ;
	

	public boolean isUserExists(String deptCode,String userName) ;
	
	public Map<String, Object> getUserByName(String deptCode,String userName,Map<String,Object> token);
	
	public Map<String, Object> getRoleByName(String deptCode,String roleName,Map<String,Object> token) ;
	
	public int CreateEditUser(Map<String,Object> user,String deptCode) ;
	
	public int CreateEditRole(Map<String,Object> role,String deptCode) ;

	public int CreateEditDepartment(Map<String,Object> dept,String deptCode);
	
	public List<Map<String,Object>> getAlldepartmentsWithAdmin(String deptCode,String owner);

	/**
	 * Departments are deleted from a map with deptCode first. Users and roles are deleted by name
	 * with deptCode second, the reverse of the lookup methods.
	 */
	public int deleteDeptById(String deptCode,Map<String, Object> dept);

	public int deleteUserById(String userName,String deptCode) ;
	
	

	public int deleteRoleById(String roleName,String deptCode);
	
	public Map<String,Object> getUserRoleFeatures(String deptCode,String userName);

	/**
	 * Both update methods carry owner and traceid, which the plain create/edit methods do not
	 * receive.
	 */
	public int updateRolesForUser(Map<String,Object> details,String deptCode,String owner,String traceid);

	public int updateUsersForRole(Map<String,Object> details,String deptCode,String owner,String traceid);

	public boolean deptExists(String dc,String traceid);
	
	public Map<String,Object> getAuthAfterTimeUser(String deptCode,String userName,String traceid);
	
	/**
	 * Returns the token as a String; details and its keys are left to the implementation.
	 */
	public String generateEmbedToken(Map<String, Object> details,String deptCode,String traceid);


}
