package unnamed;

import com.amap.location.support.AmapContext;

public class DataRecord {
	public Object data;
	public Object extra;
	public long timeStamp;
	public long uptimeMillis;

	/**
	 * Both times are captured from the platform status at construction.
	 */
	public DataRecord() {
		this.timeStamp = AmapContext.getPlatformStatus().getCurrentTimeMillis();
		this.uptimeMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
	}
}
