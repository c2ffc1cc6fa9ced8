/*
 * Plain holder for the values tied to an authenticated session: the token, roles, the user object,
 * data and record limits, help base URL, license message, session timeout and an extra string.
 * Every field starts null except dateFormat. Each accessor only reads or replaces its field
 * without checks, so callers must be ready for null from any getter they have not set.
 */
package com.galbelia.security;

public class AuthProperty {
	public AuthProperty() {
		
	}
	private String token;
	private String roles;
	private User user;
	private String dataLimit;
	private String help_baseurl;
	private String licenseMessage;
	private String recordLimit;
	private String sessionTimeout;
	private String ext;
	/**
	 * The default packs two patterns into one comma-separated string, a date-time pattern and then
	 * a date-only pattern; it stays in effect unless setDateFormat replaces it.
	 */
	private String dateFormat="DD.MM.yyyy HH:mm:ss,DD.MM.yyyy";
	
	
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getRoles() {
		return roles;
	}
	public void setRoles(String roles) {
		this.roles = roles;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public String getDataLimit() {
		return dataLimit;
	}
	public void setDataLimit(String dataLimit) {
		this.dataLimit = dataLimit;
	}
	public String getHelp_baseurl() {
		return help_baseurl;
	}
	public void setHelp_baseurl(String help_baseurl) {
		this.help_baseurl = help_baseurl;
	}
	public String getLicenseMessage() {
		return licenseMessage;
	}
	public void setLicenseMessage(String licenseMessage) {
		this.licenseMessage = licenseMessage;
	}
	public String getRecordLimit() {
		return recordLimit;
	}
	public void setRecordLimit(String recordLimit) {
		this.recordLimit = recordLimit;
	}
	public String getSessionTimeout() {
		return sessionTimeout;
	}
	public void setSessionTimeout(String sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}
	public String getDateFormat() {
		return dateFormat;
	}
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
	public String getExt() {
		return ext;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
	
	
}
