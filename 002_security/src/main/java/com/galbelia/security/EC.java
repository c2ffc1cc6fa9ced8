/*
 * Decrypts AES strings, with the key and IV taken from no-argument methods that are looked up by
 * name on a class loaded at run time. The constructor fetches the IV and key once and prepares a
 * CBC cipher, which deencrypt reuses on each call. decryptEmbedUrlKey fetches its own key and
 * builds a new cipher on every call. Any failure is rethrown as a RuntimeException with a fixed
 * message.
 */
package com.galbelia.security;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EC {
	private IvParameterSpec ivspec;
	private SecretKeySpec keyspec;
	private Cipher cipher;
	/**
	 * The key and IV strings become bytes in the platform default charset. AES needs a 16, 24 or
	 * 32 byte key and CBC needs a 16 byte IV, and a wrong length only fails later, when
	 * cipher.init runs.
	 */
	public EC(String deptCode, String traceid) {
		try {
			// IV and key are supplied by the core module, loaded reflectively
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{};
			Method method1 = implClass1.getDeclaredMethod("getivspec", argumentTypes);
			String iv = (String) method1.invoke(implClass1.getDeclaredConstructor().newInstance());
			
			Method method2 = implClass1.getDeclaredMethod("getsaltkey", argumentTypes);
			String saltKey = (String) method2.invoke(implClass1.getDeclaredConstructor().newInstance());
			ivspec = new IvParameterSpec(iv.getBytes());
			keyspec = new SecretKeySpec(saltKey.getBytes(), "AES");
			cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		}catch(Exception e) {
			throw new RuntimeException("Cannot Initialize Encryption");
		}
	}
	
	public String deencrypt(final String data, String deptCode, String traceid) {
		try {
			// Re-initialising before each use resets the shared cipher to the stored key and IV.
			// The input must be Base64 of whole 16-byte blocks with PKCS5 padding.
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(data));		
			return new String(plainText);
		} catch (Exception e) {
			throw new RuntimeException("Decryption Issue");	
		}
	}
	
	public String decryptEmbedUrlKey(String encrypted) {
		try {
			Class<?> implClass1 = Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class[]{};
			Method method1 = implClass1.getDeclaredMethod("getembedkey", argumentTypes);
			String embedkey = (String) method1.invoke(implClass1.getDeclaredConstructor().newInstance());
			
			// input is hex-encoded, URL-encoded Base64 ciphertext
			String enc = fromHexString(encrypted);
			
			Key aesKey = new SecretKeySpec(embedkey.getBytes(), "AES");
			// Plain "AES" leaves the mode and padding to the provider's defaults and takes no IV.
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, aesKey);
			String base64 = URLDecoder.decode(enc,
		            "UTF-8");	        
	        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.getBytes())));
		}catch(Exception e) {
			throw new RuntimeException("Decryption Issue");
		}
	}
	
/**
 * Reads two characters at a time as one hex byte and appends it as a char, so "4142" becomes "AB".
 * Input of odd length throws on the last substring.
 */
private String fromHexString(String hex) {
        
        StringBuilder str = new StringBuilder();
          for (int i = 0; i < hex.length(); i+=2) {
              str.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
          }
          return str.toString();
      }
}
