package com.autonavi.map.save.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.common.model.POIFactory;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.FragmentContainerManager;

/** Home / company (job 38): renaming the home place keeps it as home under the new name; a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AutoEditFavorFragmentTest {

    /** The map activity the test built; destroyed after it, so its pages do not outlive the test. */
    private ActivityController<MainMapActivity> map;

    @org.junit.After
    public void clearPageStack() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void homeIsRenamedAndBlankNameRefused() throws Exception {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // the car has a GPS fix: the map's car position starts from it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FavoritePOI home = POIFactory.createPOI(FavoritePOI.class);
        home.setName("Old Street 1");
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("currentSelectedPoi", home);
        CC.startFragment(AutoEditFavorFragment.class, bundle);
        shadowOf(Looper.getMainLooper()).idle();

        AutoEditFavorFragment page = (AutoEditFavorFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        EditText name = (EditText) page.getView().findViewById(R.id.auto_favor_edit);
        assertEquals("Old Street 1", name.getText().toString());
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(map.get(), "favourite_rename"));

        name.setText("   ");
        page.getView().findViewById(R.id.auto_favor_edit_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, FragmentContainerManager.getInstance().getCurrentFragment());
        assertEquals(null, home.getCustomName());

        name.setText("My Home");
        page.getView().findViewById(R.id.auto_favor_edit_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My Home", home.getCustomName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home), home.getCommonName());
        assertNotSame(page, FragmentContainerManager.getInstance().getCurrentFragment());
    }
}
