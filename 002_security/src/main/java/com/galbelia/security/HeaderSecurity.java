/*
 * Connects the security code to a class found at run time. Most methods load that class by name,
 * look up one method by its name and exact parameter types, invoke it on a new instance and cast
 * the result, wrapping any failure in a RuntimeException. The class keeps no state, so its methods
 * can be called in any order. getSTokenInfo decrypts a Base64 token through EC and parses it as a
 * JSON object. getSecure trims and extends a user map, then packs it as hex into a login URL,
 * using toHexString for the hex.
 */
package com.galbelia.security;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeaderSecurity {
	
	public String getSessionTime() {
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{};
			Method method1 = implClass1.getDeclaredMethod("getseesiontime", argumentTypes);
			String time = (String) method1.invoke(implClass1.getDeclaredConstructor().newInstance());	
			return time;
		}catch(Exception e) {
			throw new RuntimeException("No Time");
		}
	}

	/**
	 * Looks up the same method that EC calls for its AES key and returns the raw string.
	 */
	public String getSlatKey() {
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{};
			Method method1 = implClass1.getDeclaredMethod("getsaltkey", argumentTypes);
			String saltkey = (String) method1.invoke(implClass1.getDeclaredConstructor().newInstance());
			return saltkey;
		}catch(Exception e) {
			throw new RuntimeException("Getting slat key");
		}
	}
	/**
	 * Builds a new EC on every call, so the key and IV are fetched by reflection each time. The
	 * decrypted text must be a JSON object; an array or bad JSON ends in the generic exception.
	 */
	public Map<String,Object> getSTokenInfo(String stoken, String deptCode, String traceid){
		try {
			EC ec = new EC(deptCode, traceid);
			String data = ec.deencrypt(stoken, deptCode, traceid);
			return new ObjectMapper().readValue(data, new TypeReference<Map<String, Object>>() {});
		}catch(Exception e) {
			throw new RuntimeException( "Cannot descrypt Headers");
		}
	}
	/**
	 * Changes the caller's map in place. It drops Cookie, Authorization, additionalHeaders and
	 * user, and adds username, owner, traceid, perhaps additional_token and one random key. The
	 * map needs a "userName" entry at the top level and in the nested user map; a missing entry
	 * gives a null pointer that becomes the generic exception.
	 */
	public String getSecure(Map<String, Object> userdetails, String dc, HttpServletRequest req, String uri, String traceid) {
		try {
			// A nested "user" map, when present, supplies the owner. Without one, owner equals the
			// top-level userName.
			Map<String, Object> user = userdetails.containsKey("user") ? (Map<String, Object>)userdetails.get("user"):userdetails;
			Map<String, Object> additionalHeaders =(Map<String, Object>)userdetails.get("additionalHeaders");
			if(additionalHeaders != null) {
				// The extra headers are serialised to JSON and hex-encoded, so they fit in one map
				// value.
				userdetails.put("additional_token", toHexString(new JSONObject(additionalHeaders).toString().getBytes(StandardCharsets.UTF_8)));
			}
			userdetails.put("traceid", traceid);
			if(userdetails.containsKey("Cookie")) {
				userdetails.remove("Cookie");
			}
			if(userdetails.containsKey("Authorization")) {
				userdetails.remove("Authorization");
			}
			if(userdetails.containsKey("additionalHeaders")) {
				userdetails.remove("additionalHeaders");
			}
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			userdetails.put("username", userdetails.get("userName").toString());
			userdetails.put("owner", user.get("userName").toString());
			// Replaces the traceid stored above with a new random UUID string.
			userdetails.put("traceid", UUID.randomUUID().toString());
			String aivlite = getaivLite();
			// Only the values v, vr or r, in any letter case, add an entry. Its key is that exact
			// value and it holds the first 10 of the 32 hex digits of a random UUID.
			if(aivlite != null && !aivlite.isBlank() && (aivlite.equalsIgnoreCase("v") || aivlite.equalsIgnoreCase("vr") || aivlite.equalsIgnoreCase("r"))) {			
				userdetails.put(aivlite, UUID.randomUUID().toString().replaceAll("-","").substring(0, 10));
			}
			// The list holds this same map, so removing user afterwards still keeps it out of the
			// JSON built below.
			data.add(userdetails);
			if(userdetails.containsKey("user")) {
				userdetails.remove("user");
			}
			// user details travel hex-encoded in the "e" query parameter
			JSONArray json = new JSONArray(data);
			if(uri ==null) {
				return req.getScheme()+"://"+ req.getServerName()+":"+req.getServerPort()+req.getContextPath()+"/"+dc+"/sso_login?e="+toHexString(json.toString().getBytes(StandardCharsets.UTF_8));
			}else {
				return req.getScheme()+"://"+ req.getServerName()+":"+req.getServerPort()+uri+"?e="+toHexString(json.toString().getBytes(StandardCharsets.UTF_8));
			}
		}catch(Exception e) {
			throw new RuntimeException("Secure details error");
		}
	}
	/**
	 * Formats each byte with %x and no zero padding, so 0x0a gives "a" and 0x41 gives "41".
	 */
	public String toHexString(byte[] ba) {
        
		StringBuilder str = new StringBuilder();
        for(int i = 0; i < ba.length; i++)
            str.append(String.format("%x", ba[i]));
        return str.toString();
    }
	/**
	 * Reads each pair of characters as one hex byte and appends it as a char. Input of odd length
	 * throws.
	 */
	public String fromHexString(String hex) {
	          
      StringBuilder str = new StringBuilder();
        for (int i = 0; i < hex.length(); i+=2) {
            str.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return str.toString();
    }
	
	public Map<String, Object> getEmbedDetails(String username, String deptCode, String keyinfo, String traceid){
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			// These types must match the target method's parameters exactly, or getDeclaredMethod
			// finds nothing.
			Class<?>[] argumentTypes = new Class[]{String.class,String.class,String.class, String.class};
			// The arguments go in the order username, keyinfo, deptCode, traceid, which differs
			// from this method's own parameter order.
			String[] args = new String[] {username, keyinfo, deptCode, traceid};
			Method method1 = implClass1.getDeclaredMethod("getembeddeatils", argumentTypes);
			return (Map<String, Object>) method1.invoke(implClass1.getDeclaredConstructor().newInstance(), (Object[])args);
		}catch(Exception e) {
			throw new RuntimeException("Error getting Embed Details");
		}
	}
	
	public String getCommonUtil(String name, String from) {
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{String.class, String.class};
			Method method1 = implClass1.getDeclaredMethod("getCommonUtil", argumentTypes);
			String result = (String) method1.invoke(implClass1.getDeclaredConstructor().newInstance(), name, from);
			return result;
		}catch(Exception e) {
			throw new RuntimeException("Is Custom Token");
		}
	}
	public void createFilesFolders(String userName, String deptCode, String traceid) {
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{String.class, String.class, String.class};
			Method method1 = implClass1.getDeclaredMethod("createFilesFolders", argumentTypes);
			method1.invoke(implClass1.getDeclaredConstructor().newInstance(), userName, deptCode, traceid);
		}catch(Exception e) {
			throw new RuntimeException("Cannot create folders");
		}
	}
	public Map<String, Object> fetchrecords(Map<String, Object> params, String owner, long srcid,String name){
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			// srcid is declared as primitive long to match the target signature, and invoke
			// unboxes the Long in the args array.
			Class<?>[] argumentTypes = new Class[]{Map.class,String.class,long.class,String.class};
			Object[] args = new Object[] {params, owner, srcid, name};
			Method method1 = implClass1.getDeclaredMethod("fetchrecords", argumentTypes);
			return (Map<String, Object>) method1.invoke(implClass1.getDeclaredConstructor().newInstance(), (Object[])args);
		}catch(Exception e) {
			// Unlike the other wrappers, this one passes on the message of the caught exception.
			throw new RuntimeException(e.getMessage());
		}
	}	
	public Map<String, Object> getLogDetails(){
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{};
			Method method1 = implClass1.getDeclaredMethod("getLogDetails", argumentTypes);
			return (Map<String, Object>) method1.invoke(implClass1.getDeclaredConstructor().newInstance());
		}catch(Exception e) {
			throw new RuntimeException("Cannot create folders");
		}
	}
	public String getaivLite() {
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{};
			Method method1 = implClass1.getDeclaredMethod("getliteaiv", argumentTypes);
			String aivlite = (String) method1.invoke(implClass1.getDeclaredConstructor().newInstance());
			return aivlite;
		}catch(Exception e) {
			throw new RuntimeException("Cannot create folders");
		}
	}
}
