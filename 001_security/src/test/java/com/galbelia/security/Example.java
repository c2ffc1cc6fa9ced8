/*
 * Runs the javax edition end to end from the command line. It encrypts a session token as the host
 * does, then unpacks it with getSTokenInfo. It packs the result as hex with getSecure and decodes
 * it back. Last, it generates, validates and reads an embed JWT. Host.setKeys must run before any
 * of these calls, since all of them read the keys from system properties.
 */
package com.galbelia.security;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** A caller's run of the javax edition: args are a user name and a department code. Not shipped in the jar. */
public class Example {
	public static void main(String[] args) throws Exception {
		String userName = args[0];
		String deptCode = args[1];
		Host.setKeys();
		String stoken = Host.encryptToken("{\"userName\":\"" + userName + "\",\"deptCode\":\"" + deptCode + "\"}");

		HeaderSecurity security = new HeaderSecurity();
		Map<String, Object> info = security.getSTokenInfo(stoken, deptCode, "example");
		System.out.println("session token: " + info);
		String secure = security.getSecure(new HashMap<>(info), deptCode, "example");
		System.out.println("secure details: " + secure);
		System.out.println("decoded: " + security.fromHexString(secure));

		EmbedJwtToken jwt = new EmbedJwtToken();
		String token = jwt.generateToken(new HashMap<>(), userName, deptCode, "example");
		System.out.println("embed token: " + token);
		System.out.println("valid: " + jwt.validateToken(token));
		// URL-decoded first, as the tests do before reading the user.
		System.out.println("user: " + jwt.getUsernameFromToken(URLDecoder.decode(token, "UTF-8")));
	}
}
