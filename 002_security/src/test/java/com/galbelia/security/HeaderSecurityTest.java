/*
 * Checks the jakarta edition's getSecure, which returns a redirect URL rather than bare hex. With
 * no uri, the base is the request's scheme, host, port and context path plus /{dept}/sso_login; a
 * given uri replaces that path. The packed details follow ?e= in hex, with the same renaming and
 * dropping as the javax edition, but with a fresh UUID in place of the caller's trace id. A
 * ten-character vr value is added when extracts.getliteaiv is "vr". The other host calls pass
 * through to ExtractS, which answers from extracts.* system properties.
 */
package com.galbelia.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;

class HeaderSecurityTest {
	private final HeaderSecurity security = new HeaderSecurity();
	private final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/sso");

	@BeforeEach
	void incomingRequest() {
		// The scheme, host and port form the start of every redirect getSecure builds.
		request.setScheme("https");
		request.setServerName("host.test");
		request.setServerPort(8443);
		request.setContextPath("/app");
	}

	@AfterEach
	void noLiteMode() {
		// Clears lite mode so a later test does not see the vr entry.
		System.clearProperty("extracts.getliteaiv");
	}

	private JSONObject unpack(String url, String prefix) {
		// The url is shown as the failure message when the prefix does not match.
		assertTrue(url.startsWith(prefix), url);
		// Strips the fixed prefix, undoes the hex layer and takes the first element of the JSON
		// array.
		return new JSONArray(security.fromHexString(url.substring(prefix.length()))).getJSONObject(0);
	}

	private Map<String, Object> details() {
		Map<String, Object> details = new HashMap<>();
		details.put("userName", "alice");
		details.put("Authorization", "Bearer abc");
		details.put("Cookie", "JSESSIONID=s1");
		details.put("additionalHeaders", new HashMap<>(Collections.singletonMap("X-Tenant", "t9")));
		details.put("user", new HashMap<>(Collections.singletonMap("userName", "boss")));
		return details;
	}

	@Test
	void secureRedirectsToSsoLoginWithHexDetails() {
		// With uri null, the target is the context path "/app" followed by "/D1/sso_login".
		JSONObject packed = unpack(security.getSecure(details(), "D1", request, null, "trace-1"), "https://host.test:8443/app/D1/sso_login?e=");
		assertEquals("alice", packed.get("username"));
		assertEquals("boss", packed.get("owner"));
		// The caller's trace id is not passed on; the new one must parse as a UUID, or
		// UUID.fromString throws.
		assertNotEquals("trace-1", packed.get("traceid"));
		UUID.fromString(packed.getString("traceid"));
		assertEquals("t9", new JSONObject(security.fromHexString(packed.getString("additional_token"))).get("X-Tenant"));
		// Cookie is dropped as well here, and vr is absent while lite mode is unset.
		assertFalse(packed.has("Authorization") || packed.has("Cookie") || packed.has("additionalHeaders") || packed.has("user") || packed.has("vr"));
	}

	@Test
	void secureRedirectsToTheGivenUriWithLiteModeKey() {
		System.setProperty("extracts.getliteaiv", "vr");
		// The given uri replaces both the context path and /D1/sso_login, so the URL goes straight
		// from port to "/viewer".
		JSONObject packed = unpack(security.getSecure(details(), "D1", request, "/viewer", "t1"), "https://host.test:8443/viewer?e=");
		assertEquals(10, packed.getString("vr").length());
		assertEquals("Secure details error", assertThrows(RuntimeException.class, () -> security.getSecure(new HashMap<>(), "D1", request, null, "t1")).getMessage());
	}

	@Test
	void otherHostCallsReachTheHostsClassInOrder(@TempDir Path home) {
		System.setProperty("extracts.settings.theme", "dark");
		System.setProperty("extracts.log.level", "DEBUG");
		// Root for createFilesFolders, which makes home/D1/alice.
		System.setProperty("extracts.home", home.toString());
		System.setProperty("extracts.getliteaiv", "r");
		// Reads the property extracts.settings.theme, that is extracts.{from}.{name}.
		assertEquals("dark", security.getCommonUtil("theme", "settings"));
		security.createFilesFolders("alice", "D1", "t1");
		assertTrue(new File(new File(home.toFile(), "D1"), "alice").isDirectory());
		Map<String, Object> params = Collections.singletonMap("q", "x");
		// The answer wraps params in a one-element data list and echoes owner, srcid and name as
		// passed.
		Map<String, Object> records = security.fetchrecords(params, "alice", 7L, "sales");
		assertEquals(Collections.singletonList(params), records.get("data"));
		assertEquals("alice", records.get("owner"));
		assertEquals(7L, records.get("srcid"));
		assertEquals("sales", records.get("name"));
		// getLogDetails collects every extracts.log.* property with the prefix cut off, so "level"
		// maps to "DEBUG".
		assertEquals("DEBUG", security.getLogDetails().get("level"));
		assertEquals("r", security.getaivLite());
	}
}
