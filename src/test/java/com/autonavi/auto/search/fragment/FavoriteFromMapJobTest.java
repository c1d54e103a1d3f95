package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.Links;
import com.autonavi.auto.search.ChengduXianData;
import com.autonavi.auto.search.server.KeywordSearchJobTest;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.BizLayerEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.minimap.R;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;

/**
 * A favorite picked on the map: the main map's "go", the search home's "choose from the favorites"; a tap
 * that the renderer reports on a favorite of the map's favorites layer shows its name and address in the card,
 * whose "go here" hands it back through the search home to the main map, which plans the route there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoriteFromMapJobTest {

    private ActivityController<MainMapActivity> map;
    private FavoritePOI saved;

    @After
    public void closeTheMap() {
        map.pause().stop().destroy();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        ChengduXianData.forget();
        MapSelectionManager.getInstance().deleteFavorite(saved);
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    private static String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    @Test
    public void tappedFavoriteIsShownAndGoneTo() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        ChengduXianData.install();
        ChengduXianData.fix(ChengduXianData.TIANFU_SQUARE_LON, ChengduXianData.TIANFU_SQUARE_LAT);
        saved = POIFactory.createPOI("宽窄巷子", new GeoPoint(104.0537, 30.6634)).as(FavoritePOI.class);
        saved.setAddr("青羊区长顺上街127号");
        MapSelectionManager.getInstance().saveFavorite(saved);
        map = Links.openMap();
        KeywordSearchJobTest.idle();
        top().findViewById(R.id.cl_go).performClick();
        KeywordSearchJobTest.idle();
        top().findViewById(R.id.auto_search_home_favorites_on_map).performClick();
        KeywordSearchJobTest.idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchFavoriteFromMapFragment);

        // the renderer tells the observer of the favorites layer (1313) which of its items was tapped
        BizCallbackData tapped = new BizCallbackData();
        tapped.type = 1313;
        tapped.id = MapSelectionManager.getInstance().getItemId(saved);
        ((BizLayerEngine) Shadow.extract(map.get().getDelegate().overlayControl)).click(tapped, null);
        KeywordSearchJobTest.idle();
        // the card ends each text with a backspace
        assertEquals("宽窄巷子\b", text(R.id.tv_poi_name));
        assertEquals("青羊区长顺上街127号\b", text(R.id.tv_poi_address));
        System.out.println("screenshot: " + Screenshots.save(map.get(), "favorite-from-map"));

        top().findViewById(R.id.include_navi).performClick();
        KeywordSearchJobTest.idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getCurrentFragment()),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof RouteResultFragment);
        assertEquals("宽窄巷子", text(R.id.route_result_end_name));
    }
}
