package com.amap.location.fusion.gnss2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.amap.location.base.handler.AndroidLooper;
import com.amap.location.fence.CacheManager;
import com.amap.location.fence.agnss.ReportConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GNSS fusion: startLocating registers the fusion mode with the fix cache; the recent network fix the cache
 * hands on at a GNSS refresh reaches the listener, and stops doing so once the fusion stops.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssFusionManagerTest {

    @After
    public void tearDown() {
        ReportConfig.fusionLocateEnabled = false;
        ReportConfig.driftCheckEnabled = false;
        GnssFusionManager.keepAlgoDrift = false;
    }

    @Test
    public void fusedFixReachesTheListener() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        CacheManager cache = new CacheManager();
        cache.setEnabled(true);
        AmapLocationNetwork network = new AmapLocationNetwork();
        network.setLatitude(39.9087);
        network.setLongitude(116.3975);
        cache.recordNetwork(network);
        final AmapLocation[] got = new AmapLocation[1];
        GnssFusionManager manager = new GnssFusionManager(cache, new AmapLocationListener() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                got[0] = location;
            }
        }, new AndroidLooper(Looper.getMainLooper()));

        // Switched off (the default) nothing is registered.
        manager.startLocating();
        cache.refresh();
        assertNull(got[0]);

        ReportConfig.fusionLocateEnabled = true;
        manager.startLocating();
        cache.refresh();
        assertSame(network, got[0]);

        got[0] = null;
        manager.stopFusion();
        cache.refresh();
        assertNull(got[0]);
    }

    /** Cancelling the timeout while the drift check's three seconds run drops the drift-check mode at once. */
    @Test
    public void cancelledTimeoutDropsTheDriftCheck() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        CacheManager cache = new CacheManager();
        cache.setEnabled(true);
        AmapLocationNetwork network = new AmapLocationNetwork();
        network.setLatitude(39.9087);
        network.setLongitude(116.3975);
        cache.recordNetwork(network);
        final AmapLocation[] got = new AmapLocation[1];
        GnssFusionManager manager = new GnssFusionManager(cache, new AmapLocationListener() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                got[0] = location;
            }
        }, new AndroidLooper(Looper.getMainLooper()));

        ReportConfig.driftCheckEnabled = true;
        GnssFusionManager.keepAlgoDrift = true;
        manager.onLocationUpdate(new AmapLocation("gps", 1, 0));
        got[0] = null;
        manager.cancelTimeout();
        cache.refresh();
        assertNull(got[0]);
    }
}
