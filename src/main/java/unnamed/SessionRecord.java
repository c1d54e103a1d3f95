/*
 * Holds one session's name, start and end times and three counters. It converts them to and from a
 * single line with fields joined by "::", the format that toString writes and parse reads.
 */
package unnamed;

import android.text.TextUtils;

public class SessionRecord {
	
	public String name;
	public long startTime;
	public long endTime;
	public int sessionCount;
	public int retryCount;
	public int errorCode;

	public SessionRecord() {
		name = "";
		startTime = 0;
		endTime = 0;
		sessionCount = 0;
		retryCount = 0;
		errorCode = 0;
	}

	/**
	 * Returns null for empty text, a field count other than 6, or a number that fails to parse; a
	 * name containing "::" adds fields and is rejected. Example: "a::1::2::3::4::5" parses.
	 */
	public static SessionRecord parse(String string) {
		if(TextUtils.isEmpty(string))
			return null;
		
		String[] items = string.split("::");
		if(items.length != 6)
			return null;
		
		try {
			SessionRecord sessionInfo = new SessionRecord();
			sessionInfo.name = items[0];
			sessionInfo.startTime = Long.parseLong(items[1]);
			sessionInfo.endTime = Long.parseLong(items[2]);
			sessionInfo.sessionCount = Integer.parseInt(items[3]);
			sessionInfo.retryCount = Integer.parseInt(items[4]);
			sessionInfo.errorCode = Integer.parseInt(items[5]);
			return sessionInfo;
		} catch(Exception e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return name + "::" + startTime + "::" + endTime + "::" + sessionCount + "::" +retryCount + "::" + errorCode;
	}
	
}
