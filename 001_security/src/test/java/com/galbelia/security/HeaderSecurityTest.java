package com.galbelia.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeaderSecurityTest {
	private final HeaderSecurity security = new HeaderSecurity();

	@BeforeEach
	void hostKeys() {
		Host.setKeys();
	}

	@Test
	void sessionTokenBecomesAMap() throws Exception {
		Map<String, Object> info = security.getSTokenInfo(Host.encryptToken("{\"userName\":\"alice\",\"dc\":\"D1\"}"), "D1", "t1");
		assertEquals("alice", info.get("userName"));
		assertEquals("D1", info.get("dc"));
	}

	@Test
	void sessionTokenThatDoesNotDecryptOrIsNotJsonFails() throws Exception {
		String notJson = Host.encryptToken("not json");
		assertEquals("Cannot descrypt Headers", assertThrows(RuntimeException.class, () -> security.getSTokenInfo(notJson, "D1", "t1")).getMessage());
		assertEquals("Cannot descrypt Headers", assertThrows(RuntimeException.class, () -> security.getSTokenInfo("AAAA", "D1", "t1")).getMessage());
	}

	@Test
	void secureDetailsArePackedAsHexJson() {
		Map<String, Object> additional = new HashMap<>();
		additional.put("X-Tenant", "t9");
		Map<String, Object> user = new HashMap<>();
		user.put("userName", "boss");
		Map<String, Object> details = new HashMap<>();
		details.put("userName", "alice");
		details.put("Authorization", "Bearer abc");
		details.put("additionalHeaders", additional);
		details.put("user", user);

		JSONObject packed = new JSONArray(security.fromHexString(security.getSecure(details, "D1", "trace-1"))).getJSONObject(0);
		assertEquals("alice", packed.get("username"));
		assertEquals("boss", packed.get("owner"));
		assertEquals("trace-1", packed.get("traceid"));
		assertEquals("t9", new JSONObject(security.fromHexString(packed.getString("additional_token"))).get("X-Tenant"));
		assertFalse(packed.has("Authorization") || packed.has("additionalHeaders") || packed.has("user"));
	}

	@Test
	void secureDetailsOwnerFallsBackToTheDetailsAndNeedUserName() {
		Map<String, Object> details = new HashMap<>();
		details.put("userName", "alice");
		assertEquals("alice", new JSONArray(security.fromHexString(security.getSecure(details, "D1", "t1"))).getJSONObject(0).get("owner"));
		assertEquals("Secure details error", assertThrows(RuntimeException.class, () -> security.getSecure(new HashMap<>(), "D1", "t1")).getMessage());
	}

	@Test
	void hostSettingsComeFromTheHostsClass() {
		System.setProperty("extracts.getseesiontime", "30");
		assertEquals("30", security.getSessionTime());
		assertEquals(System.getProperty("extracts.getsaltkey"), security.getSlatKey());
		Map<String, Object> embed = security.getEmbedDetails("alice", "D1", "key-1", "t1");
		assertEquals("alice", embed.get("username"));
		assertEquals("key-1", embed.get("keyinfo"));
		assertEquals("D1", embed.get("deptCode"));
		assertEquals("t1", embed.get("traceid"));
	}
}
