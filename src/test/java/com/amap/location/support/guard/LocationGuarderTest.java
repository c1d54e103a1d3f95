package com.amap.location.support.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
}
