package com.amap.location.support.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.amap.location.sdk.monitor.phonestate.PhoneStateMonitor;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.uptunnel.UpTunnel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Location health: after start the guarder reports a status; a precise GPS fix gives type 201 and status 1. */
@RunWith(RobolectricTestRunner.class)
public class LocationGuarderTest {

    @Test
    public void startedGuarderReportsTheFixQuality() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        final LocationGuarderStatus[] reported = new LocationGuarderStatus[1];
        LocationGuarder guarder = LocationGuarder.getInstance();
        guarder.start(new LocationGuarderListener() {
            @Override
            public void onStatusChanged(LocationGuarderStatus status) {
                reported[0] = status;
            }
        });
        AmapLocation fix = new AmapLocation("gps", 1, 0);
        fix.setAccuracy(5f);
        guarder.onSetLocation(fix);

        shadowOf(AmapContext.getWorkLooper().getLooper()).idleFor(Duration.ofMillis(3000));
        guarder.stop();

        assertNotNull(reported[0]);
        assertEquals(201, reported[0].getTypeCode());
        assertEquals(1, reported[0].getSysStatus());
    }

    @Test
    public void startedPhoneStateMonitorReportsTheCollectedState() throws Exception {
        AmapContext.init(RuntimeEnvironment.getApplication());
        PhoneStateMonitor monitor = new PhoneStateMonitor(AmapContext.getWorkLooper().getLooper());
        monitor.start();
        shadowOf(AmapContext.getWorkLooper().getLooper()).idle();
        monitor.stop();
        shadowOf(AmapContext.getWorkLooper().getLooper()).idle();

        java.lang.reflect.Field queue = UpTunnel.class.getDeclaredField("RECORDS");
        queue.setAccessible(true);
        String report = null;
        for (UpTunnel.Record record : (List<UpTunnel.Record>) queue.get(null)) {
            if (record.id == 110131) {
                report = new String(record.data);
            }
        }
        assertNotNull(report);
        assertTrue(report, report.startsWith("phone status:airplane="));
    }
}
