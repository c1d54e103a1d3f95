/*
 * Location source that adds GPS handling on top of LocationInstrument. It picks the provider for
 * update requests from a configuration switch. On the first fix whose provider is "gps", it
 * reports the elapsed seconds since startTime, using unusedFlag as the once-only marker. Every gps
 * fix then asks LocationCollector to check for completion. onPause reports a different code only
 * while no such fix has arrived.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public class GpsInstrument extends LocationInstrument {
    public GpsInstrument(Context context) {
        super(context);
    }

    @Override
    public void onPause() {
        if(unusedFlag){
            return;
        }
        GpsLocationCollector.reportCollectionInfo(1, 2, 0);
    }

    @Override
    public void requestLocationUpdates(int provider,long interval,float distanceDiffer,AmapLocationListener amapLocationListener){
        // Requests are dropped entirely while locating is false.
        if (!locating) return;
        Logger2.log("LocationInstrument", "LocationGpsInstrument requestLocationUpdates,provider={?}", provider);
        // the requested provider is only used when the network location switch is on
        if (!ConfigManager2.getInstance().getBoolean(ConfigManager2.useNetworkLocationKey, false)) {
            // With the switch off, the caller's provider is ignored and 1 is always requested.
            locationManager.requestLocationUpdates(1, interval, distanceDiffer, amapLocationListener);
        } else {
            Logger2.log("LocationInstrument", "provider={?}", provider);
            locationManager.requestLocationUpdates(provider, interval, distanceDiffer, amapLocationListener);
        }
    }

    @Override
    public void onLocationChanged(AmapLocation location) {
        super.onLocationChanged(location);
        if (location != null && "gps".equals(location.getProvider())) {
            if (!unusedFlag) {
                unusedFlag = true;
                // The time difference is divided by 1000 and truncated by the cast, so a gap of
                // 15500 reports 15.
                GpsLocationCollector.reportCollectionInfo(1, 1, (int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
            }
            LocationCollector.getInstance().checkAndFinish();
        }
    }
}
