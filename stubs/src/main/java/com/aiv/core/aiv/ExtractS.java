/*
 * Plain stand-in for the host program's class com.aiv.core.aiv.ExtractS, which the library's helpers load by
 * reflection. The real class ships with the host and can't be had here; this one serves tests and examples only.
 * Every value comes from the system properties extracts.*, which the caller sets; unset keys answer null, so the
 * library's own error paths show.
 */
package com.aiv.core.aiv;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtractS {

	private static final String PREFIX = "extracts.";

	public ExtractS() {
	}

	public String getivspec() {
		return System.getProperty(PREFIX + "getivspec");
	}

	public String getsaltkey() {
		return System.getProperty(PREFIX + "getsaltkey");
	}

	public String getembedkey() {
		return System.getProperty(PREFIX + "getembedkey");
	}

	public String getembedtoken() {
		return System.getProperty(PREFIX + "getembedtoken");
	}

	public String getseesiontime() {
		return System.getProperty(PREFIX + "getseesiontime");
	}

	public String getliteaiv() {
		return System.getProperty(PREFIX + "getliteaiv");
	}

	public Boolean iscustomtoken() {
		return Boolean.valueOf(System.getProperty(PREFIX + "iscustomtoken"));
	}

	public Map<String, Object> getembeddeatils(String username, String keyinfo, String deptCode, String traceid) {
		Map<String, Object> details = new HashMap<String, Object>();
		details.put("username", username);
		details.put("keyinfo", keyinfo);
		details.put("deptCode", deptCode);
		details.put("traceid", traceid);
		return details;
	}

	public String getCommonUtil(String name, String from) {
		return System.getProperty(PREFIX + from + "." + name);
	}

	public String createFilesFolders(String userName, String deptCode, String traceid) {
		File folder = new File(new File(System.getProperty(PREFIX + "home"), deptCode), userName);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IllegalStateException("Cannot create " + folder);
		}
		return folder.getPath();
	}

	public Map<String, Object> fetchrecords(Map params, String owner, long srcid, String name) {
		List<Object> data = new ArrayList<Object>();
		data.add(params);
		Map<String, Object> records = new HashMap<String, Object>();
		records.put("data", data);
		records.put("owner", owner);
		records.put("srcid", srcid);
		records.put("name", name);
		return records;
	}

	public Map<String, Object> getLogDetails() {
		String logPrefix = PREFIX + "log.";
		Map<String, Object> details = new HashMap<String, Object>();
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith(logPrefix)) {
				details.put(key.substring(logPrefix.length()), System.getProperty(key));
			}
		}
		return details;
	}
}
