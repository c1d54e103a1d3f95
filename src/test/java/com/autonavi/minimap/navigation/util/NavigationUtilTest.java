package com.autonavi.minimap.navigation.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.autonavi.amapauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Turn-by-turn guidance: the remaining distance and time shown in the guidance panel. */
@RunWith(RobolectricTestRunner.class)
public class NavigationUtilTest {

    @Test
    public void remainingDistanceAndTimeTexts() {
        Context app = RuntimeEnvironment.getApplication();
        String m = app.getString(R.string.meter);
        String km = app.getString(R.string.km);
        assertArrayEquals(new String[]{"850", m}, NavigationUtil.formatDistance(850));
        assertArrayEquals(new String[]{"1.2", km}, NavigationUtil.formatDistance(1250));
        assertArrayEquals(new String[]{"3", km}, NavigationUtil.formatDistance(3050));

        assertEquals(app.getString(R.string.navi_one_minute), NavigationUtil.formatDuration(45));
        assertEquals("25" + app.getString(R.string.route_minutes), NavigationUtil.formatDuration(25 * 60 + 10));
        assertEquals("1" + app.getString(R.string.route_hour) + "2" + app.getString(R.string.autonavi_data_result_minute),
                NavigationUtil.formatDuration(3725));
    }
}
