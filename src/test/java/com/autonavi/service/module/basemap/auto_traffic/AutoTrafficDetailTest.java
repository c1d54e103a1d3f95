package com.autonavi.service.module.basemap.auto_traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.aos.model.GTraEventDetail;
import com.autonavi.gbl.aos.model.GTrafficEventDetailResponseParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

/** Traffic event detail: the server's event answer becomes the card's title and "reporter · updated" line; expired and bad answers are told apart. */
@RunWith(RobolectricTestRunner.class)
public class AutoTrafficDetailTest {

    private static GTrafficEventDetailResponseParam answer(int code, long ageSeconds) {
        // The app reads the (fake) clock; it is set to a real date so that ages can be counted.
        if (ShadowSystem.currentTimeMillis() < 1_000_000_000_000L) {
            SystemClock.setCurrentTimeMillis(1_790_000_000_000L);
        }
        GTrafficEventDetailResponseParam response = new GTrafficEventDetailResponseParam();
        response.code = code;
        GTraEventDetail event = new GTraEventDetail();
        event.layertag = AutoTrafficDetail.ACCIDENT_CRASH;
        event.nick = "RoadReporter";
        event.title = "Two cars collided";
        event.eventname = "Accident";
        event.lastupdate = String.valueOf(ShadowSystem.currentTimeMillis() / 1000 - ageSeconds);
        response.EventData = event;
        return response;
    }

    @Test
    public void eventAnswerFillsTheCardOrTellsWhyNot() {
        AutoTrafficDetail detail = AutoTrafficDetail.parseAutoTrafficDetail(answer(1, 5 * 60 + 10));
        assertEquals("Two cars collided", detail.getDisplayTitle());
        assertEquals("11011", detail.getLayertag());
        String updated = RuntimeEnvironment.getApplication().getString(R.string.auto_update_time_with_minute, 5L);
        assertEquals("RoadRe...·" + updated, detail.getLastupdateFormatedWithUser());
        // an expired event (code 7) is told apart from a bad answer: no update time, or another code
        assertTrue(AutoTrafficDetail.parseAutoTrafficDetail(answer(7, 0)).isExpire());
        assertNull(AutoTrafficDetail.parseAutoTrafficDetail(answer(1, ShadowSystem.currentTimeMillis() / 1000)));
        assertNull(AutoTrafficDetail.parseAutoTrafficDetail(answer(3, 60)));
    }
}
