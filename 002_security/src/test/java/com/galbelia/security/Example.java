package com.galbelia.security;

import java.util.Map;

import org.springframework.mock.web.MockHttpServletRequest;

/** A caller's run of the jakarta edition: args are a user name and a department code. Not shipped in the jar. */
public class Example {
	public static void main(String[] args) throws Exception {
		String userName = args[0];
		String deptCode = args[1];
		Host.setKeys();
		String stoken = Host.encryptToken("{\"userName\":\"" + userName + "\",\"deptCode\":\"" + deptCode + "\"}");
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/sso");
		request.setContextPath("/app");

		HeaderSecurity security = new HeaderSecurity();
		Map<String, Object> info = security.getSTokenInfo(stoken, deptCode, "example");
		System.out.println("session token: " + info);
		String url = security.getSecure(info, deptCode, request, null, "example");
		System.out.println("redirect: " + url);
		System.out.println("decoded: " + security.fromHexString(url.substring(url.indexOf("?e=") + 3)));
	}
}
