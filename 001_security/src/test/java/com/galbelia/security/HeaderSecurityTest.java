/*
 * Checks how the javax edition's getSecure packs details as a hex-encoded JSON array. The first
 * object renames userName to username and takes owner from the nested user map, or else from the
 * details' own userName. It keeps the given trace id, and it hex-packs additionalHeaders as
 * additional_token. Authorization, additionalHeaders and user are left out.
 */
package com.galbelia.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class HeaderSecurityTest {
	private final HeaderSecurity security = new HeaderSecurity();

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

		// fromHexString undoes the hex layer; the result is a JSON array whose first element holds
		// the packed details.
		JSONObject packed = new JSONArray(security.fromHexString(security.getSecure(details, "D1", "trace-1"))).getJSONObject(0);
		assertEquals("alice", packed.get("username"));
		assertEquals("boss", packed.get("owner"));
		assertEquals("trace-1", packed.get("traceid"));
		// The additional headers are hex-encoded a second time inside the outer payload.
		assertEquals("t9", new JSONObject(security.fromHexString(packed.getString("additional_token"))).get("X-Tenant"));
		assertFalse(packed.has("Authorization") || packed.has("additionalHeaders") || packed.has("user"));
	}

	@Test
	void secureDetailsOwnerFallsBackToTheDetailsAndNeedUserName() {
		Map<String, Object> details = new HashMap<>();
		details.put("userName", "alice");
		assertEquals("alice", new JSONArray(security.fromHexString(security.getSecure(details, "D1", "t1"))).getJSONObject(0).get("owner"));
		// An empty map, with no userName, is refused with this message.
		assertEquals("Secure details error", assertThrows(RuntimeException.class, () -> security.getSecure(new HashMap<>(), "D1", "t1")).getMessage());
	}
}
