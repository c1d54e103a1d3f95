/*
 * Watches the stream of location fixes for drift and, when a fix looks suspicious, registers the
 * AGNSS provider under ID 2 so its soft results reach the listener, then unregisters that ID 3000
 * ms after the last suspicious fix. onLocationUpdate is the entry point: it refreshes the provider
 * and runs isSuspicious against the previous fix, a four-entry cache of recent fixes and the
 * latest AGNSS result, then stores the fix. startListening/stopListening manage ID 1 and
 * startLocating/stopFusion manage ID 3. All three IDs share one LocationSnapshot, whose callback
 * forwards each result and records latestLocation.
 */
package com.amap.location.fusion.gnss2;

import com.amap.location.fence.AgnssProvider;
import com.amap.location.fence.agnss.LocationSnapshot;
import com.amap.location.fence.agnss.ReportConfig;
import com.amap.location.fence.agnss.SoftLocationCallback;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * agnss和融合的优先切换
 */
public class GnssFusionManager {

    /**
     * Static, so one value covers every instance; when true, isSuspicious returns true for every
     * fix, so each update with drift checking on registers ID 2.
     */
    public static boolean keepAlgoDrift;

    private AgnssProvider provider;
    private boolean listening = false;
    /**
     * Single snapshot registered under IDs 1, 2 and 3; the constructor wires its callback to
     * softLocationCallback.
     */
    private LocationSnapshot agnssListener = new LocationSnapshot();

    private AmapLocationListener locationCallback;
    /**
     * Last non-null AGNSS result; the final stage of isSuspicious compares its speed with the
     * cached fix closest to it in time.
     */
    private AmapLocation latestLocation;

    /**
     * Holds at most the four newest fixes, oldest at index 0, written by addRecent under the write
     * lock.
     */
    private List<AmapLocation> recentLocations = new ArrayList<>();
    private ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Fix from the previous onLocationUpdate call; it is assigned after the check, so isSuspicious
     * compares the new fix with the one before it.
     */
    private AmapLocation lastLocation;

    private SoftLocationCallback softLocationCallback = new SoftLocationCallback() {
        @Override
        public void onLocation(int retcode, AmapLocation location) {
            // Null results are dropped, so neither the listener nor latestLocation ever sees them.
            if (location == null) {
                return;
            }

            if (locationCallback != null) {
                locationCallback.onLocationChanged(location);
            }

            latestLocation = location;

            ALLog.i("gnssloc", "agnss soft:" + TextUtils.getLocationLog(location));
        }
    };

    private AmapHandler handler;
    /**
     * Unregisters ID 2 and closes the delay window; it runs on the handler 3000 ms after the last
     * suspicious fix, or directly from cancelTimeout.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (provider != null) {
                provider.unregister(2);
            }
            delayActive = false;
        }
    };
    /**
     * True from a suspicious fix until timeoutTask runs; while it is true, non-suspicious fixes
     * still re-register ID 2.
     */
    private boolean delayActive;

    public GnssFusionManager(AgnssProvider provider, AmapLocationListener listener, AmapLooper looper) {
        this.locationCallback = listener;
        this.provider = provider;

        agnssListener.setCallback(softLocationCallback);

        // The handler is bound to the given looper, so timeoutTask runs on that looper's thread.
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        // The cloud override applies only for product ID 8; otherwise the static flag keeps its
        // current value.
        if (HeaderConfig.getProductId() == 8) {
            keepAlgoDrift = AmapCloudManager.getInstance().getCloud("KeepAlgoDrift", keepAlgoDrift);
        }
    }

    /*判断速度是否符合变化特征*/
    private boolean isSpeedStable() {
        // Four cached fixes are needed to form three consecutive segment speeds.
        if (recentLocations.size() < 4) {
            return false;
        }
        double speed0, speed1, speed2;

        cacheLock.readLock().lock();
        try {
            //费同距离*3.6/时间差
            speed0 = distanceSpeed(recentLocations.get(3), recentLocations.get(2));
            // Segments run from the newest pair (indices 3 and 2) to the oldest, each in km/h from
            // distanceSpeed.
            speed1 = distanceSpeed(recentLocations.get(2), recentLocations.get(1));
            speed2 = distanceSpeed(recentLocations.get(1), recentLocations.get(0));

        } finally {
            cacheLock.readLock().unlock();
        }
        // 两点间距离跟速度相差比较，速度变化符合特征
        double avgSpeed = (speed0 + speed1 + speed2) / 3;
        // Speeds count as stable only if each lies within 20 km/h of their mean: 30, 40 and 50
        // (mean 40, largest gap 10) pass, while 10, 40 and 70 (gap 30) fail; a zero-second segment
        // returns Float.MAX_VALUE and always fails.
        if (Math.abs(speed0 - avgSpeed) > 20) {
            return false;
        }
        if (Math.abs(speed1 - avgSpeed) > 20) {
            return false;
        }
        if (Math.abs(speed2 - avgSpeed) > 20) {
            return false;
        }
        return true;
    }

    /**
     * 开启定位结果监听
     */
    public void startListening() {
        // When soft listening is disabled, the call does nothing and the listening flag is left
        // unchanged.
        if (!ReportConfig.softListenEnabled) {
            return;
        }

        // The flag keeps repeated calls from registering ID 1 more than once.
        if (!listening && provider != null) {
            provider.register(1, agnssListener);
        }
        listening = true;
    }

    /**
     * 停止定位结果监听
     */
    public void stopListening() {
        if (!ReportConfig.softListenEnabled) {
            return;
        }
        if (listening && provider != null) {
            provider.unregister(1);
        }
        listening = false;
    }

    /**
     * Drops the pending timeout and, if a delay window was open, runs the task at once so ID 2 is
     * unregistered now rather than later.
     */
    public void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (delayActive) {
            timeoutTask.run();
        }
    }

    /**
     * Counterpart of startLocating for ID 3, gated by the same fusion flag.
     */
    public void stopFusion() {
        if (!ReportConfig.fusionLocateEnabled) {
            return;
        }
        provider.unregister(3);
    }

    /**
     * Ordered checks in which the first match decides; speeds are converted from m/s to km/h by
     * multiplying by 3.6.
     */
    private boolean isSuspicious(AmapLocation location) {
        if (keepAlgoDrift) {
            return true;
        }

        // Unless keepAlgoDrift is set, an incorrect current or previous fix is never treated as
        // suspicious.
        if (!AmapLocation.isLocationCorrect(location) || !AmapLocation.isLocationCorrect(lastLocation)) {
            return false;
        }

        float currentSpeed = location.getSpeed() * 3.6f;
        float lastSpeed = lastLocation.getSpeed() * 3.6f;

        // GPS速度区间
        if (-1 <= currentSpeed && currentSpeed <= 10 && -1 <= lastSpeed && lastSpeed <= 10) {
            // Both fixes moving at between -1 and 10 km/h are treated as slow and not suspicious.
            return false;
        }

        // 相邻两点时间间隔超过阈值
        if (location.getLocationUtcTime() - lastLocation.getLocationUtcTime() > ReportConfig.maxIntervalSeconds * 1000) {
            return true;
        }
        //条件较弱的gps，使用agnss
        if (currentSpeed < -1) {
            return true;
        }
        // gps速度突变
        if (currentSpeed > ReportConfig.minJumpSpeed && Math.abs(distanceSpeed(location, lastLocation) - (currentSpeed + lastSpeed) / 2) > ReportConfig.speedJumpThreshold) {
            return true;
        }
        // gps速度突变
        if (Math.abs(currentSpeed - lastSpeed) > ReportConfig.speedChangeThreshold) {
            return true;
        }
        // gps速度差距比较大，同时速度变化符合特征
        if (Math.abs(distanceSpeed(location, lastLocation) - (currentSpeed + lastSpeed) / 2) > ReportConfig.distanceSpeedThreshold && isSpeedStable()) {
            return true;
        }

        // The remaining checks compare against the latest AGNSS result, so without a correct one
        // the fix is not suspicious.
        if (!AmapLocation.isLocationCorrect(latestLocation)) {
            return false;
        }

        // Finds the cached fix closest in time to latestLocation within 2000 ms; minInterval
        // starts at 3000 so that it stays above 2000 when no fix qualifies.
        long minInterval = 3000;
        AmapLocation best = location;
        cacheLock.readLock().lock();
        try {
            for (AmapLocation temp : recentLocations) {
                long interval = Math.abs(temp.getLocationUtcTime() - latestLocation.getLocationUtcTime());
                if (interval <= 2000 && interval < minInterval) {
                    minInterval = interval;
                    best = temp;
                }
            }
        } finally {
            cacheLock.readLock().unlock();
        }
        // 时间差小于2s
        if (minInterval > 2000) {
            return false;
        }
        float novelTime = latestLocation.getSpeed() * 3.6f;
        float historyTime = best.getSpeed() * 3.6f;
        // agnss和融合差距大于20
        if (Math.abs(novelTime - historyTime) <= 20) {
            return false;
        }
        // 卫星数和速度精度
        int satNum = latestLocation.getOptAttrInt("satunms", -1);
        double speedAcc = latestLocation.getSpeedAccuracyMetersPerSecond() * 3.6f;
        // A speed accuracy under 20 km/h plus enough satellites (the count defaults to -1 when
        // absent) makes the fix suspicious.
        if (speedAcc < 20 && satNum >= ReportConfig.minSatelliteCount) {
            return true;
        }
        // 置信度、速度精度是否有效
        double speedConf = latestLocation.getOptAttrDouble("chipSpeedConfidence", -1) * (3.6f * 1.0f);
        // A missing confidence yields -1, which is negative, and a zero accuracy would divide by
        // zero; both end as not suspicious.
        if (speedConf < 0 || speedAcc == 0) {
            return false;
        }
        // Example: a confidence of 10 m/s (36 km/h) over an accuracy of 2 m/s (7.2 km/h) gives a
        // ratio of 5, which is above 4, so the fix is suspicious.
        if (speedConf / speedAcc > 4) {
            return true;
        }
        return false;
    }

    public void startLocating() {
        if (!ReportConfig.fusionLocateEnabled) {
            return;
        }
        provider.register(3, agnssListener);
    }

    private void addRecent(AmapLocation location) {
        cacheLock.writeLock().lock();
        try {
            recentLocations.add(location);
            // Evicting index 0 drops the oldest fix, keeping exactly the four newest.
            if (recentLocations.size() > 4) {
                recentLocations.remove(0);
            }
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    public void onLocationUpdate(AmapLocation location) {
        if (!ReportConfig.driftCheckEnabled || provider == null) {
            return;
        }

        // The provider is refreshed on every update before the check runs.
        provider.refresh();

        if (isSuspicious(location)) {
            provider.register(2, agnssListener);
            if (handler != null) {
                // Reposting the timeout extends the window to 3000 ms after this fix.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 3000);
                delayActive = true;
            }
        } else if (delayActive) {
            // Inside an open window, non-suspicious fixes re-register ID 2 but do not extend the
            // timeout.
            provider.register(2, agnssListener);
        }

        lastLocation = location;

        // The fix is cached last so that isSpeedStable, during this call, sees only earlier fixes.
        addRecent(location);
    }

    /**
     * 时间距离速度 米/秒 单位 3.6 --> km/h
     */
    private double distanceSpeed(AmapLocation point0, AmapLocation point1) {
        // Integer division truncates to whole seconds before abs, so 1999 ms counts as 1 s and
        // anything under 1000 ms gives 0; for example, 100 m over 5000 ms is 20 m/s, or 72 km/h.
        long interval = Math.abs((point0.getLocationUtcTime() - point1.getLocationUtcTime()) / 1000);
        if (interval == 0) {
            return Float.MAX_VALUE;
        }
        return com.amap.location.fusion.util.DistanceUtil.distance(point0.getLongitude(), point0.getLatitude(), point1.getLongitude(), point1.getLatitude()) / interval * 3.6;
    }

}
