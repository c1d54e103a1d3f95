/*
 * Checks whether a GPS fix arrives and how long it takes, reporting each outcome as a formatted
 * collection record. The constructor reports state 0 and starts the clock; requestUpdates
 * registers this listener with the GPS provider at 1 s and 0 m intervals. The first location whose
 * provider is GPS sets hasFix, reports state 1 with the elapsed whole seconds, and unregisters.
 * reportNoFix reports failure (state 2) only while hasFix is still false, so it has no effect
 * after a fix.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Locale;

/* 收集到了GPS信号，判定为1 成功。 2 未收集到GPS信号，判定为失败
统计连接gps设置的状态 
*/
public class GpsLocationCollector implements LocationListener {
    public LocationManager locationManager = null;
    public long minTimeMs = 1000L;
    public float minDistance = 0.0f;
    public boolean hasFix = false;
    public long startTime = 0;
    public GpsLocationCollector(Context context) {
        // 上报初始状态
        reportState(0, 0);
        startTime = SystemClock.elapsedRealtime();
        hasFix = false;
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }
    // 启动定位服务
    public void requestUpdates() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistance, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 结束定位服务
    public void removeUpdates() {
        try {
            locationManager.removeUpdates(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportNoFix() {
        if (hasFix) {
            return;
        }
        // 直接上报未链接
        reportState(2, 0);
        // A missing fix is reported twice, as state 2 under property type 0 and again under
        // property type 2, both with zero time.
        reportCollectionInfo(2, 2, 0);
    }

    // 上报GPS连接状态信息 
    public void reportState(int state, int useTime) {
        reportCollectionInfo(0, state, useTime);
    }

    public static void reportCollectionInfo(int trackPropertyType, int state, int useTime) {
        // For property type 0, state 1 and 12 seconds this yields "[100000101][3][0][1][12]";
        // Locale.US keeps the digits in ASCII whatever the device locale.
        String format = String.format(Locale.US, "[%s][3][%d][%d][%d]", Integer.valueOf(100000101), Integer.valueOf(trackPropertyType), Integer.valueOf(state), Integer.valueOf(useTime));
        Logger2.l("GpsLocationCollection", "collectionInfo = {?}", format);
        GAdaCollector.collectDataEx("AUTO_GPS", 100000101, format, 10);
    }

    // 报告收到定位信息的判定 
    @Override
    public void onLocationChanged(Location location) {
        // Once a fix is recorded, any further callback only unregisters again.
        if (hasFix) {
            removeUpdates();
            return;
        }
        if (location != null) {
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                hasFix = true;
                // Elapsed time is truncated to whole seconds: a fix 12.9 s after construction
                // reports 12.
                reportState(1, (int)((SystemClock.elapsedRealtime() - startTime)/1000));
                removeUpdates();
            }
        } 
        
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
