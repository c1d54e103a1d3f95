/*
 * Records wall-clock and elapsed-realtime milliseconds from the platform status at construction,
 * plus a free data slot.
 */
package unnamed;

import com.amap.location.support.AmapContext;

public class LocationTimestamp {
  public long wallTimeMillis;
  
  public long elapsedRealtimeMillis;
  
  public Object data;
  
  public LocationTimestamp() {
    this.wallTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
    this.elapsedRealtimeMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
  }
}
