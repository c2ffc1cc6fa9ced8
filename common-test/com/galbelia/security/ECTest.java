/*
 * Checks that EC decrypts what the host encrypts. deencrypt reads session tokens made with the
 * salt key and IV, and decryptEmbedUrlKey reads embed URL keys made with the embed key. Wrong keys
 * and malformed input end in "Decryption Issue". Building EC without the IV property ends in
 * "Cannot Initialize Encryption". Keys come from system properties that must be set before EC is
 * built.
 */
package com.galbelia.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ECTest {

	@BeforeEach
	void hostKeys() {
		// Fresh random keys per test, read back by both Host and EC.
		Host.setKeys();
	}

	@Test
	void deencryptGivesBackTheHostsPlainText() throws Exception {
		assertEquals("{\"userName\":\"alice\"}", new EC("D1", "t1").deencrypt(Host.encryptToken("{\"userName\":\"alice\"}"), "D1", "t1"));
	}

	@Test
	void decryptEmbedUrlKeyGivesBackTheHostsPlainText() throws Exception {
		assertEquals("alice::D1::key", new EC("D1", "t1").decryptEmbedUrlKey(Host.encryptEmbedKey("alice::D1::key")));
	}

	@Test
	void badInputOrMissingKeyFails() throws Exception {
		// fixed keys: under random ones, a foreign ciphertext can still end in valid padding (about 1 in 256)
		useKeys("0123456789abcdef");
		// Both encrypted under the first fixed key, then decrypted below under the second.
		String foreign = Host.encryptToken("x");
		String foreignEmbed = Host.encryptEmbedKey("x");
		useKeys("fedcba9876543210");
		// Built after the switch, so it works with the second key.
		EC ec = new EC("D1", "t1");
		assertEquals("Decryption Issue", assertThrows(RuntimeException.class, () -> new EC("D1", "t1").deencrypt(foreign, "D1", "t1")).getMessage());
		// Not Base64 at all, and it still ends in the same message rather than a decoding error.
		assertEquals("Decryption Issue", assertThrows(RuntimeException.class, () -> ec.deencrypt("not base64!", "D1", "t1")).getMessage());
		assertEquals("Decryption Issue", assertThrows(RuntimeException.class, () -> ec.decryptEmbedUrlKey(foreignEmbed)).getMessage());
		assertEquals("Decryption Issue", assertThrows(RuntimeException.class, () -> ec.decryptEmbedUrlKey("zz")).getMessage());
		System.clearProperty("extracts.getivspec");
		// With the IV property gone, the constructor itself fails.
		assertEquals("Cannot Initialize Encryption", assertThrows(RuntimeException.class, () -> new EC("D1", "t1")).getMessage());
	}

	/**
	 * Gives the IV, salt key and embed key the same 16-character value, the 16 bytes that AES-128
	 * and a CBC IV need.
	 */
	private static void useKeys(String key) {
		for (String name : new String[] {"getivspec", "getsaltkey", "getembedkey"}) {
			System.setProperty("extracts." + name, key);
		}
	}
}
