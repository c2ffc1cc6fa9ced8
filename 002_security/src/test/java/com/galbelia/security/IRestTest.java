/*
 * Checks the same inherited IRest routing for the jakarta edition, with jakarta servlet types. A
 * single segment like /sso reaches authenticate as the name, while dotted paths and the bare
 * logout segment get 404. The allusers route takes owner and dc from headers, and POST
 * /{dept}/logout takes the department from the path. CallerController keeps the last call's name
 * and arguments in one field, which the tests read and reset between requests.
 */
package com.galbelia.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.view.RedirectView;

class IRestTest {
	/**
	 * Shared with MockMvc, so its call field reflects the last request that reached a recording
	 * method.
	 */
	private final CallerController controller = new CallerController();
	/**
	 * Only this controller is registered and it declares no mappings, so the routes under test all
	 * come from IRest.
	 */
	private final MockMvc mvc = MockMvcBuilders.standaloneSetup(controller).build();

	@Test
	void singleSegmentReachesAuthenticateButNotFilesOrLogout() throws Exception {
		// The redirect is "/" + name + "/home", so the segment "sso" becomes "/sso/home".
		mvc.perform(get("/sso")).andExpect(redirectedUrl("/sso/home"));
		assertEquals(Arrays.asList("authenticate", "sso"), controller.call);
		// Reset so the closing assertion proves the next two requests reached no recording method.
		controller.call = null;
		// A dotted segment, as a file name has, does not count as a name and gets 404.
		mvc.perform(get("/app.js")).andExpect(status().isNotFound());
		// The bare logout segment is not taken as a name either; a GET of it gets 404.
		mvc.perform(get("/logout")).andExpect(status().isNotFound());
		// Neither 404 request wrote the field.
		assertEquals(null, controller.call);
	}

	@Test
	void routesBindHeadersAndPathByName() throws Exception {
		// The owner and dc values travel as headers, while D1 fills the department segment of the
		// path.
		mvc.perform(get("/D1/allusers").header("owner", "alice").header("dc", "D1")).andExpect(status().isOk());
		// The recorded arguments are the header values, in owner, dc order.
		assertEquals(Arrays.asList("getAllUsers", "alice", "D1"), controller.call);
		mvc.perform(post("/D1/logout")).andExpect(redirectedUrl("/D1"));
		// With no headers sent, the department reaches logoutAIV from the path.
		assertEquals(Arrays.asList("logoutAIV", "D1"), controller.call);
	}

	/** A caller's controller: it implements IRest and adds no mapping of its own. */
	@RestController
	static class CallerController implements IRest {
		/**
		 * Name and arguments of the last recorded call, null after a reset; left package-private
		 * so tests can read and clear it.
		 */
		List<Object> call;

		/**
		 * Stores only the name and returns a redirect the test matches.
		 */
		public RedirectView authenticate(HttpServletRequest requestCont, HttpHeaders headers, String name, String uri, String traceid) {
			call = Arrays.asList("authenticate", name);
			return new RedirectView("/" + name + "/home");
		}
		/**
		 * Like most methods below, returns null, false or 0 and records nothing; no test reaches
		 * these.
		 */
		public ResponseEntity<Boolean> isAuthorize(HttpHeaders headers) { return null; }
		public List<Map<String, Object>> getAllUsers(String owner, String dc, String traceid) {
			call = Arrays.asList("getAllUsers", owner, dc);
			return Collections.emptyList();
		}
		public List<Map<String, Object>> getAllRoles(String owner, String dc, String traceid) { return null; }
		public List<Map<String, Object>> getAlldepartments(String owner, String dc, String traceid) { return null; }
		public List<Map<String, Object>> getUserRoles(String owner, String dc, String traceid) { return null; }
		public List<Map<String, Object>> getRolesUsers(String userName, String dc, String traceid) { return null; }
		public boolean isRoleExists(String roleName, String dc, String traceid) { return false; }
		public boolean isUserExists(String userName, String dc, String traceid) { return false; }
		public Map<String, Object> getUserByName(String userName, String dc, String traceid) { return null; }
		public Map<String, Object> getRoleByName(String roleName, String dc, String traceid) { return null; }
		public int CreateEditUser(Map<String, Object> user, String dc, String traceid) { return 0; }
		public int CreateEditRole(Map<String, Object> role, String dc, String traceid) { return 0; }
		public int CreateEditDepartment(Map<String, Object> dept, String dc, String traceid) { return 0; }
		public List<Map<String, Object>> getAlldepartmentsWithAdmin(String owner, String dc, String traceid) { return null; }
		public int deleteDeptById(String owner, Map<String, Object> dept, String traceid) { return 0; }
		public int deleteUserById(String userName, String dc, String traceid) { return 0; }
		public int deleteRoleById(String roleName, String dc, String traceid) { return 0; }
		public Map<String, Object> getUserRoleFeatures(String userName, String dc, String traceid) { return null; }
		public int updateRolesForUser(Map<String, Object> details, String owner, String dc, String traceid) { return 0; }
		public int updateUsersForRole(Map<String, Object> details, String owner, String dc, String traceid) { return 0; }
		public int changePassword(Map<String, Object> details, String dc, String traceid) { return 0; }
		public ResponseEntity<List<Map<String, Object>>> getAfterLoginDetails(String userName, String dc, String traceid) { return null; }
		/**
		 * Stores the department and redirects to "/" + dept, so /D1/logout leads to /D1.
		 */
		public RedirectView logoutAIV(HttpServletRequest request, HttpServletResponse response, HttpSession session, String dept, String traceid) {
			call = Arrays.asList("logoutAIV", dept);
			return new RedirectView("/" + dept);
		}
		public boolean deptExists(String dc, String traceid) { return false; }
	}
}
