package com.autonavi.navi.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.NaviStateDispatcher;

/**
 * Keys and system events: while the guidance runs, the home key (the system's close-dialogs broadcast)
 * speaks the background tip with the navigation voice, and a system volume change reaches the app's volume.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemKeyJobTest {

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void startGuidance() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        home = POIFactory.createPOI("Flat", new GeoPoint(116.4092, 39.9087)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        map = Links.openMap();
        idle();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
        ((RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView()
                .findViewById(R.id.route_result_start_navi).performClick();
        idle();
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
        MapSelectionManager.getInstance().deleteFavorite(home);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    /** The speech engine reports ready (it speaks what waited for it). */
    private static TextToSpeech speechReady() {
        TextToSpeech tts = ReflectionHelpers.getStaticField(NaviStateDispatcher.class, "tts");
        if (tts != null && !(Boolean) ReflectionHelpers.getStaticField(NaviStateDispatcher.class, "ttsReady")) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return tts;
    }

    @Test
    public void homeKeySpeaksTheBackgroundTipAndVolumeReachesTheApp() throws Exception {
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getCurrentFragment()),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof DriveNavigationFragment);
        TextToSpeech tts = speechReady();
        if (tts != null) {
            shadowOf(tts).clearLastSpokenText();
        }
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        tts = speechReady();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.autonavi_background_voice),
                shadowOf(tts).getLastSpokenText());

        final AtomicInteger told = new AtomicInteger();
        AutoVolumeManager.VolumeChangeListener listener = new AutoVolumeManager.VolumeChangeListener() {
            @Override
            public void onMuteChanged(boolean muted) {
            }

            @Override
            public void onSettingChanged() {
                told.incrementAndGet();
            }
        };
        AutoVolumeManager.InstanceHolder.getInstance().addListener(listener);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
            idle();
            assertEquals(1, told.get());
        } finally {
            AutoVolumeManager.InstanceHolder.getInstance().removeListener(listener);
        }
    }
}
