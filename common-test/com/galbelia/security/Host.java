package com.galbelia.security;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The host program's part, for tests and the example: makes keys, hands them to the stand-in, encrypts as the host does. */
final class Host {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private Host() {
	}

	static String randomText(int length) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < length; i++) {
			text.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return text.toString();
	}

	/** Sets the stand-in's IV, salt key, embed key and Base64 embed-token key to fresh values. */
	static void setKeys() {
		System.setProperty("extracts.getivspec", randomText(16));
		System.setProperty("extracts.getsaltkey", randomText(16));
		System.setProperty("extracts.getembedkey", randomText(16));
		byte[] tokenKey = new byte[32];
		RANDOM.nextBytes(tokenKey);
		System.setProperty("extracts.getembedtoken", Base64.getEncoder().encodeToString(tokenKey));
	}

	/** A session token: Base64 of AES/CBC/PKCS5 under the host's salt key and IV. */
	static String encryptToken(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(System.getProperty("extracts.getsaltkey").getBytes(), "AES"),
				new IvParameterSpec(System.getProperty("extracts.getivspec").getBytes()));
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}

	/** An embed URL key: hex of the URL-encoded Base64 of AES under the host's embed key. */
	static String encryptEmbedKey(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(System.getProperty("extracts.getembedkey").getBytes(), "AES"));
		String encoded = URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))), "UTF-8");
		StringBuilder hex = new StringBuilder();
		for (byte b : encoded.getBytes(StandardCharsets.UTF_8)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
