package com.autonavi.amapauto.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.map.main.MainMapFragment;
import com.autonavi.map.set.AutoSettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.FragmentContainerManager;

/** Voice assistant (job 78): the assistant's "back to the map" (voiceOper 2) closes the page shown and returns to the main map. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantJobTest {

    private ActivityController<MainMapActivity> map;

    @Before
    @After
    public void closePages() {
        if (map != null) {
            map.destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void backToMapClosesThePageShown() throws Exception {
        // The car has a GPS fix: the map starts from the locator's latest location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        CC.startFragment(AutoSettingFragment.class);
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSettingFragment);

        map.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://voiceOper?operType=2&sourceApplication=voice")));
        idle();

        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof MainMapFragment);
    }
}
