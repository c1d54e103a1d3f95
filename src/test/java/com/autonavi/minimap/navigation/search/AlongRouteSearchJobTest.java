package com.autonavi.minimap.navigation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.auto.search.ChengduXianData;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.biz.BizLayerEngine;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.minimap.navigation.search.NavigationSearchController.SearchType;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FileUtil;
import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.SearchRequestResult;

/**
 * Search along route: during the guidance of a planned route (Tianfu Square to a home 6 km east), the guidance
 * page's setting panel ("more") searches along the route ahead; the request carries the route's points and the type's
 * category (gas stations: the gas-station category), and the POI file's POIs of that category within 10 km of the
 * route come back to the page as its search results, nearest to the car first. Without the file the engine's
 * "no data" is told to the driver. A tap on a result on the map (layer 524) shows its card with its name; made a via,
 * a tap on it on the route (771) shows the via's card.
 */
@RunWith(RobolectricTestRunner.class)
public class AlongRouteSearchJobTest {
    private static final double CAR_LON = ChengduXianData.TIANFU_SQUARE_LON;
    private static final double CAR_LAT = ChengduXianData.TIANFU_SQUARE_LAT;

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void openTheRoutePage() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        ChengduXianData.fix(CAR_LON, CAR_LAT);
        // home 6 km east of the car: the go-home link plans the route there
        home = POIFactory.createPOI("Flat", new GeoPoint(104.1300, CAR_LAT)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        map = Links.openMap();
        idle();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
    }

    @After
    public void closeTheMap() {
        map.pause().stop().destroy();
        MapSelectionManager.getInstance().deleteFavorite(home);
        ChengduXianData.forget();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The guidance page's "more", then the panel's button: the search along the route ahead. */
    private static void searchFromThePanel(View guidance, int button) throws InterruptedException {
        guidance.findViewById(R.id.siv_btn_suspension2).performClick();
        idle();
        guidance.findViewById(button).performClick();
        idle();
    }

    private static List<String> shownNames(DriveNavigationPresenter presenter) {
        List<ISearchPoiData> shown = ReflectionHelpers.getField(presenter.naviView, "searchPoiList");
        List<String> names = new ArrayList<>();
        for (ISearchPoiData poi : shown) {
            names.add(poi.getName());
        }
        return names;
    }

    @Test
    public void restroomAndGasSearchAlongTheGuidedRouteAnswerFromThePoiFile() throws Exception {
        ((RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView()
                .findViewById(R.id.route_result_start_navi).performClick();
        idle();
        DriveNavigationFragment page = (DriveNavigationFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        DriveNavigationPresenter presenter = (DriveNavigationPresenter) page.getPresenter();
        // the car moves on: the guidance knows where on the route it is
        ChengduXianData.fix(CAR_LON + 0.0005, CAR_LAT + 0.0001);
        idle();

        SearchRequestResult request = presenter.buildAlongSearch(SearchType.GAS_STATION);
        assertTrue(request.gasStation);
        assertEquals(10000, request.radius);
        assertTrue(request.points, request.points.contains("104.13") && request.points.contains("30.6574"));
        assertEquals("2003", presenter.buildAlongSearch(SearchType.WC).category);

        // no POI file: the engine has no data
        new File(FileUtil.getMapDataPath(), "poi.txt").delete();
        searchFromThePanel(page.getView(), R.id.rpp_search_wc);
        // the panel closed for the map
        assertFalse(presenter.naviView.isRoutePreferPanelShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.autonavi_search_ui_check_network),
                ShadowToast.getTextOfLatestToast());

        // the map data: restrooms (2003) 150 m off the leg and 17 km off; gas stations (0101) 1.4 km and 300 m off the
        // leg, and one in Xi'an
        ChengduXianData.install();
        searchFromThePanel(page.getView(), R.id.rpp_search_wc);
        assertEquals(Arrays.asList("公厕(东大街)"), shownNames(presenter));
        // no brand preferred: the gas stations of the gas-station category
        searchFromThePanel(page.getView(), R.id.rpp_search_gas);
        assertEquals(Arrays.asList("中石化加油站(人民南路)", "中石化加油站(东大街)"), shownNames(presenter));
        BizCallbackData tapped = new BizCallbackData();
        tapped.type = 524;
        tapped.index = 1;
        ((BizLayerEngine) Shadow.extract(map.get().getDelegate().overlayControl)).click(tapped, new BizBundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中石化加油站(东大街)", ((TextView) page.getView().findViewById(R.id.navi_card_text)).getText().toString());
        // made a via, the guidance plans through it; a tap on the via on the route (771, element 3) shows its card
        page.getView().findViewById(R.id.navi_card_confirm).performClick();
        idle();
        tapped.type = 771;
        tapped.index = 0;
        BizBundle via = new BizBundle();
        via.putInt32("RouteElemClickType", 3);
        ((BizLayerEngine) Shadow.extract(map.get().getDelegate().overlayControl)).click(tapped, via);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中石化加油站(东大街)", ((TextView) page.getView().findViewById(R.id.navi_card_text)).getText().toString());
    }
}
