/*
 * Issues and checks signed JWTs for embedding, using a single HMAC key kept in a static field.
 * Either constructor sets that key: the no-argument one from a Base64 string fetched by
 * reflection, the other from the caller. Because the field is static, the most recently
 * constructed instance decides the key for all instances. generateToken builds a token with a
 * validity window and URL-encodes it. validateToken URL-decodes and verifies a token, but when the
 * reflected custom-token flag is true it accepts any input. getUsernameFromToken expects a token
 * that is already decoded.
 */
package com.galbelia.security;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;

public class EmbedJwtToken {

    private static final long EXPIRATION_TIME = 1200000; // 20 minutes in milliseconds
    private static SecretKey secretKey=null; // loaded by the constructors
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    public EmbedJwtToken(){
    	try {
    		Class<?> implClass1=Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class<?>[] { };
			Method method1=implClass1.getDeclaredMethod("getembedtoken",argumentTypes);
			
		    // Keys.hmacShaKeyFor rejects keys shorter than 256 bits. Here that rejection is caught
		    // and becomes the fixed RuntimeException, while the other constructor lets it
		    // propagate.
		    String base64SecretKey = (String)method1.invoke(implClass1.getDeclaredConstructor().newInstance());
    	    // Decode the Base64-encoded secret key
            secretKey = Keys.hmacShaKeyFor(Base64.getDecoder().decode(base64SecretKey));
    	}catch(Exception e) {
    		throw new RuntimeException("Getting Embed Token Key");
    	}
    }
    public EmbedJwtToken(String base64SecretKey){
        // Decode the Base64-encoded secret key
        secretKey = Keys.hmacShaKeyFor(Base64.getDecoder().decode(base64SecretKey));
    }
    
    /**
     * Only the "startDate" and "endDate" entries of data are read, both in yyyy-MM-dd HH:mm:ss
     * form; deptCode becomes part of the subject and traceid is unused. With no dates at 10:00:00,
     * the token is valid from about 10:00:00 until 10:20:00.
     */
    public String generateToken(Map<String, Object> data, String username,String deptCode,String traceid) throws ParseException, UnsupportedEncodingException {
    	SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

        // Parse startDate and endDate from the data map
        Date startDate = data.containsKey("startDate") && data.get("startDate") !=null ? dateFormat.parse(data.get("startDate").toString()) : dateFormat.parse(dateFormat.format(new Date()));
        // An endDate already in the past is not rejected here; the token is simply issued expired.
        Date endDate = data.containsKey("endDate") && data.get("endDate") !=null ? dateFormat.parse(data.get("endDate").toString()) : null;
        Date now = new Date();
    
        // Check if startDate is after endDate
        if (startDate != null && endDate != null && startDate.after(endDate)) {
            throw new IllegalArgumentException("startDate cannot be after endDate");
        }

        // If startDate is before the current date, set it to the current date
        Date issuedAt = startDate.before(now) ? now : startDate;

        // Set expiration to endDate if provided, else EXPIRATION_TIME after issuedAt
        Date expiration = endDate != null ? endDate : new Date(issuedAt.getTime() + EXPIRATION_TIME);
        String token = Jwts.builder()
                    .setSubject(username+"::"+deptCode)
                    .setIssuedAt(now)
                    .setNotBefore(issuedAt)
                    .setExpiration(expiration)
                    .signWith(secretKey)
                    .compact();
		return URLEncoder.encode(token, StandardCharsets.UTF_8.toString());
    }

    /**
     * The parser throws on a bad signature, expiry or a future notBefore, and none of that is
     * caught here. The token is not URL-decoded first. The result is a one-entry map under the key
     * "userNmae", holding the "username::deptCode" subject.
     */
    public Map<String,Object> getUsernameFromToken(String token) {
        Jws<Claims> claimsJws = Jwts.parserBuilder()
                .setSigningKey(secretKey)
                .build()
                .parseClaimsJws(token);

        Claims claims = claimsJws.getBody();
        Map<String,Object> m = new HashMap<String,Object>();
        m.put("userNmae", claims.getSubject());
        return m;
    }
    
    /**
     * A new instance is created reflectively on each call. A reflection failure, or a null result
     * that cannot be unboxed, ends in the RuntimeException.
     */
    public boolean getIsCustomToken() {
	    try {
	    	Class<?> implClass1=Class.forName("com.aiv.core.aiv.ExtractS");
			Class<?>[] argumentTypes = new Class<?>[] { };
			Method method1=implClass1.getDeclaredMethod("iscustomtoken",argumentTypes);
			
		    return (Boolean) method1.invoke(implClass1.getDeclaredConstructor().newInstance());
		}catch(Exception e)  {
			throw new RuntimeException("Is Custom Token");
		}
    }

    public boolean validateToken(String token) {
        try {
        	// A true flag returns before the token is even decoded. Every exception, including
        	// getIsCustomToken's own RuntimeException, is caught below and returns false.
        	if(getIsCustomToken()) {
        		return true;
        	}
        	String decodedToken = URLDecoder.decode(token, StandardCharsets.UTF_8.toString());
            Jwts.parserBuilder()
                    .setSigningKey(secretKey)
                    .build()
                    .parseClaimsJws(decodedToken);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
