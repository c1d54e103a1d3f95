/*
 * Holds a tag and payload, stamped at construction with wall-clock time and elapsed realtime from
 * platform status.
 */
package unnamed;

import com.amap.location.support.AmapContext;

public class DataRecord {
	public Object tag;
	public Object payload;
	public long timestamp;
	public long index;

	public DataRecord() {
		this.timestamp = AmapContext.getPlatformStatus().getCurrentTimeMillis();
		this.index = AmapContext.getPlatformStatus().getElapsedRealtime();
	}
}
