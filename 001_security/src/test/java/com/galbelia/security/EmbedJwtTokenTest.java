/*
 * Checks EmbedJwtToken's round trip. Tokens generated from a date map, a user and a department
 * validate under the same key. A start date after the end date is refused, and a token with no end
 * date gets a twenty-minute window. Tokens fail once the signature, expiry or key differs. Each
 * test gets fresh host keys through system properties, and the custom-token switch is cleared
 * afterwards.
 */
package com.galbelia.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmbedJwtTokenTest {

	@BeforeEach
	void hostKeys() {
		// Fresh random keys per test, so a token only validates under the keys set before it was
		// generated.
		Host.setKeys();
	}

	@AfterEach
	void noCustomToken() {
		// Without this, the "true" set by customTokenSwitchAcceptsAnyToken would make every later
		// validation in the same run pass.
		System.clearProperty("extracts.iscustomtoken");
	}

	@Test
	void ownTokenValidatesAndNamesUserAndDepartment() throws Exception {
		EmbedJwtToken jwt = new EmbedJwtToken();
		Map<String, Object> data = new HashMap<>();
		// End date one hour (3600_000 ms) ahead, in the "yyyy-MM-dd HH:mm:ss" form the data map
		// uses, so the token is live now.
		data.put("endDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600_000)));
		String token = jwt.generateToken(data, "alice", "D1", "t1");
		assertTrue(jwt.validateToken(token));
		// The token is URL-decoded before reading, and the user and department come back joined as
		// "alice::D1" under the key "userNmae".
		assertEquals(Collections.singletonMap("userNmae", "alice::D1"), jwt.getUsernameFromToken(URLDecoder.decode(token, "UTF-8")));
	}

	@Test
	void startDateAfterEndDateIsRefused() {
		Map<String, Object> data = new HashMap<>();
		data.put("startDate", "2030-01-02 00:00:00");
		data.put("endDate", "2030-01-01 00:00:00");
		assertThrows(IllegalArgumentException.class, () -> new EmbedJwtToken().generateToken(data, "alice", "D1", "t1"));
	}

	@Test
	void tokenWithoutEndDateIsValidForTwentyMinutesFromItsStartDate() throws Exception {
		Map<String, Object> data = new HashMap<>();
		data.put("startDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600_000)));
		EmbedJwtToken jwt = new EmbedJwtToken();
		String token = jwt.generateToken(data, "alice", "D1", "t1");
		// The start is an hour ahead, so nbf lies in the future and the token does not validate
		// yet.
		assertFalse(jwt.validateToken(token));
		// The middle JWT segment is the Base64URL JSON payload; nbf and exp are in seconds, so
		// 1200 is twenty minutes.
		JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), "UTF-8"));
		assertEquals(claims.getLong("nbf") + 1200, claims.getLong("exp"));
	}

	@Test
	void tamperedExpiredAndForeignTokensDoNotValidate() throws Exception {
		// Signed with a 44-character key other than the one Host.setKeys put in place.
		String foreign = new EmbedJwtToken(Host.randomText(44)).generateToken(new HashMap<>(), "alice", "D1", "t1");
		EmbedJwtToken jwt = new EmbedJwtToken();
		String token = jwt.generateToken(new HashMap<>(), "alice", "D1", "t1");
		String[] parts = token.split("\\.");
		// Reversing only the signature segment keeps the header and payload intact, so the
		// signature check alone must refuse it.
		String tampered = parts[0] + "." + parts[1] + "." + new StringBuilder(parts[2]).reverse();
		Map<String, Object> past = new HashMap<>();
		past.put("startDate", "2020-01-01 00:00:00");
		past.put("endDate", "2020-01-02 00:00:00");
		String expired = jwt.generateToken(past, "alice", "D1", "t1");
		assertTrue(jwt.validateToken(token));
		assertFalse(jwt.validateToken(tampered));
		assertFalse(jwt.validateToken(expired));
		assertFalse(jwt.validateToken(foreign));
	}

	@Test
	void customTokenSwitchAcceptsAnyToken() {
		System.setProperty("extracts.iscustomtoken", "true");
		// With the switch on, even a string that is not a JWT validates.
		assertTrue(new EmbedJwtToken().validateToken("anything"));
	}
}
