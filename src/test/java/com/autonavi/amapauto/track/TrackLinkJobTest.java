package com.autonavi.amapauto.track;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.track.main.TrackMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.FragmentContainerManager;

/** Driving tracks (job 40): the userTrace link another app sends opens the trips page over the map. */
@RunWith(RobolectricTestRunner.class)
public class TrackLinkJobTest {

    private ActivityController<MainMapActivity> map;

    @After
    public void closeTheMap() {
        map.pause().stop().destroy();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @Test
    public void userTraceLinkOpensTheTrips() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        map = Robolectric.buildActivity(MainMapActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://userTrace")).putExtra("key_caller", "monkey")).setup();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getTopFragment()),
                FragmentContainerManager.getInstance().getTopFragment() instanceof TrackMainFragment);
    }
}
