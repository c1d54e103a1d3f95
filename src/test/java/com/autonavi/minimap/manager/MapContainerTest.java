package com.autonavi.minimap.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.amapauto.R;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browse map (job 7): the traffic switch (the traffic button's action) hides and shows the layer, is remembered, and refuses "on" without a network. */
@RunWith(RobolectricTestRunner.class)
public class MapContainerTest {

    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void trafficLayerFollowsTheButtonAndTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        MapSharePreference prefs = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        MapContainer map = new MapContainer(app, null);
        map.init();

        map.switchTraffic(false, true);
        assertEquals(app.getString(R.string.map_traffic_off), lastToast());
        assertFalse(prefs.getBooleanValue(SharePreferenceKeyEnum.traffic, true));
        assertFalse(map.autoMapView.isTrafficShown());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        map.switchTraffic(true, true);
        assertEquals(app.getString(R.string.map_drawer_traffic_no_network), lastToast());
        assertFalse(prefs.getBooleanValue(SharePreferenceKeyEnum.traffic, true));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        map.switchTraffic(true, true);
        assertEquals(app.getString(R.string.map_traffic_on), lastToast());
        assertTrue(prefs.getBooleanValue(SharePreferenceKeyEnum.traffic, false));
        assertTrue(map.autoMapView.isTrafficShown());
    }
}
