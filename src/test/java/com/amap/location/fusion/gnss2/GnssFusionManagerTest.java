package com.amap.location.fusion.gnss2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.amap.location.base.handler.AndroidLooper;
import com.amap.location.fence.AgnssProvider;
import com.amap.location.fence.agnss.ReportConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GNSS fusion (job 86): startLocating registers the fusion mode; a fix the provider delivers reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class GnssFusionManagerTest {

    @After
    public void tearDown() {
        ReportConfig.fusionLocateEnabled = false;
    }

    @Test
    public void fusedFixReachesTheListener() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        AgnssProvider provider = new AgnssProvider() {
            @Override
            public void refresh() {
            }
        };
        final AmapLocation[] got = new AmapLocation[1];
        GnssFusionManager manager = new GnssFusionManager(provider, new AmapLocationListener() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                got[0] = location;
            }
        }, new AndroidLooper(Looper.getMainLooper()));

        // Switched off (the default) nothing is registered.
        manager.startLocating();
        assertFalse(provider.isRegistered(3));

        ReportConfig.fusionLocateEnabled = true;
        manager.startLocating();
        assertTrue(provider.isRegistered(3));
        AmapLocation fix = new AmapLocation("gps", 1, 0);
        provider.deliver(0, fix);
        assertSame(fix, got[0]);

        manager.stopFusion();
        assertFalse(provider.isRegistered(3));
    }
}
