package com.autonavi.map.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.service.api.IModuleUserService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/**
 * Browse map: the main map's traffic button hides and shows the traffic layer, says so, and remembers it;
 * without a network it refuses to turn the layer on.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTrafficJobTest {

    private ActivityController<MainMapActivity> map;

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void trafficButtonFollowsTheNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        map = Links.openMap();
        idle();
        View traffic = FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.crc_road_codition);
        IModuleUserService user = (IModuleUserService) ((ServiceRegistry) app).getService("module_service_user");
        if (traffic.isSelected()) {
            traffic.performClick();
            idle();
            assertEquals(app.getString(R.string.map_traffic_off), lastToast());
        }
        assertFalse(traffic.isSelected());
        assertFalse(user.isTrafficOpen());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        traffic.performClick();
        idle();
        assertEquals(app.getString(R.string.map_drawer_traffic_no_network), lastToast());
        assertFalse(traffic.isSelected());
        assertFalse(user.isTrafficOpen());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        traffic.performClick();
        idle();
        assertEquals(app.getString(R.string.map_traffic_on), lastToast());
        assertTrue(traffic.isSelected());
        assertTrue(user.isTrafficOpen());
    }
}
