package com.autonavi.map.favorite.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;

/**
 * Favourites: the main map's menu lists the saved places; a place opened there is renamed on its edit
 * page, and the list shows it under the new name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FavoriteJobTest {

    private ActivityController<MainMapActivity> map;
    private FavoritePOI gym;

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        MapSelectionManager.getInstance().deleteFavorite(gym);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    /** Taps the shown view that reads the text (or the clickable row around it); fails when there is none. */
    private static void tap(String text) throws InterruptedException {
        View found = find(top(), text);
        assertNotNull(text, found);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void savedPlaceIsRenamedFromTheFavourites() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // a place saved before
        gym = POIFactory.createPOI("Old Street 1", new GeoPoint(116.47, 39.98)).as(FavoritePOI.class);
        MapSelectionManager.getInstance().saveFavorite(gym);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        map = Links.openMap();
        idle();

        // the main map's "more" menu, its favourites, the place, its edit page
        top().findViewById(R.id.cl_more).performClick();
        idle();
        top().findViewById(R.id.rl_menu_item_favorite).performClick();
        idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getCurrentFragment()),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof FavoriteListFragment);
        tap("Old Street 1");
        tap(RuntimeEnvironment.getApplication().getString(R.string.page_favorite_edit));
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoFavorEditFragment);
        EditText name = findEditText(top());
        assertEquals("Old Street 1", name.getText().toString());
        name.setText("My Gym");
        System.out.println("screenshot: " + Screenshots.save(map.get(), "favourite_rename"));
        tap(RuntimeEnvironment.getApplication().getString(R.string.page_favorite_save));

        // back on the list: the place under its new name
        map.get().onBackPressed();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof FavoriteListFragment);
        assertNotNull(find(top(), "My Gym"));
    }
}
