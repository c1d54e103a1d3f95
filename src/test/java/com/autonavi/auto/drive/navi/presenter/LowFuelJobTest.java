package com.autonavi.auto.drive.navi.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.framework.mvp.MvpFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.ChannelIdProvider;
import unnamed.DriveService;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/** Low fuel / battery on route (job 34): the head unit's low-fuel broadcast shows the gas card on the guidance page. */
@RunWith(RobolectricTestRunner.class)
public class LowFuelJobTest {
    private ActivityController<MainMapActivity> map;

    @Before
    public void openMap() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // the car maker's adapter config turns the low-fuel reminder on
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File config = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "{\"isEnableOilRemind\": true}".getBytes(StandardCharsets.UTF_8));
        // an adapter started by an earlier test in this JVM read no config file: start a fresh one
        org.robolectric.util.ReflectionHelpers.setStaticField(AmapAutoAdapter.class, "sInstance", null);
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void lowFuelBroadcastShowsGasNotice() throws Exception {
        DriveService drive = (DriveService) ((ServiceRegistry) RuntimeEnvironment.getApplication()).getService("module_service_drive");
        assertTrue(drive.startGuide(0, 0));
        idle();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof DriveNavigationFragment);
        DriveNavigationPresenter presenter = (DriveNavigationPresenter) ((MvpFragment) page).presenter;
        assertFalse(presenter.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_GAS));
        // the car reports 10 % fuel left, the low-fuel state and 40 km of range
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10014).putExtra("EXTRA_OIL_PCT", 10f).putExtra("EXTRA_OIL_STATE", 1)
                .putExtra("EXTRA_OIL_MILEAGE", 40));
        idle();
        assertTrue(presenter.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_GAS));
        // the card on the page tells the range left and offers the gas search
        View card = ((ViewGroup) ((DriveNavigationFragment) page).getView().findViewById(R.id.navi_card_container)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_oil_alert_mileage_title, "40"),
                ((TextView) card.findViewById(R.id.navi_card_text)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.navi_card_confirm).getVisibility());
    }
}
