/*
 * Checks the HeaderSecurity members both editions share. getSTokenInfo decrypts a host session
 * token and parses its JSON into a map. It fails with "Cannot descrypt Headers" when the text does
 * not decrypt or is not JSON. The setting getters hand back what ExtractS reads from extracts.*
 * properties.
 */
package com.galbelia.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HeaderSecurity members that both editions share: session tokens and the host's settings. */
class HostHeadersTest {
	private final HeaderSecurity security = new HeaderSecurity();

	@BeforeEach
	void hostKeys() {
		Host.setKeys();
	}

	@Test
	void sessionTokenBecomesAMap() throws Exception {
		// Each key of the decrypted JSON object becomes a map key with its value.
		Map<String, Object> info = security.getSTokenInfo(Host.encryptToken("{\"userName\":\"alice\",\"dc\":\"D1\"}"), "D1", "t1");
		assertEquals("alice", info.get("userName"));
		assertEquals("D1", info.get("dc"));
	}

	@Test
	void sessionTokenThatDoesNotDecryptOrIsNotJsonFails() throws Exception {
		String notJson = Host.encryptToken("not json");
		assertEquals("Cannot descrypt Headers", assertThrows(RuntimeException.class, () -> security.getSTokenInfo(notJson, "D1", "t1")).getMessage());
		// Too short to be a whole ciphertext, so decryption itself fails, with the same message as
		// bad JSON.
		assertEquals("Cannot descrypt Headers", assertThrows(RuntimeException.class, () -> security.getSTokenInfo("AAAA", "D1", "t1")).getMessage());
	}

	@Test
	void hostSettingsComeFromTheHostsClass() {
		System.setProperty("extracts.getseesiontime", "30");
		assertEquals("30", security.getSessionTime());
		// getSlatKey returns the very salt key the host encrypts with.
		assertEquals(System.getProperty("extracts.getsaltkey"), security.getSlatKey());
		// HeaderSecurity takes the department before the key, yet each comes back under its own
		// name, so the arguments are reordered on the way.
		Map<String, Object> embed = security.getEmbedDetails("alice", "D1", "key-1", "t1");
		assertEquals("alice", embed.get("username"));
		assertEquals("key-1", embed.get("keyinfo"));
		assertEquals("D1", embed.get("deptCode"));
		assertEquals("t1", embed.get("traceid"));
	}
}
