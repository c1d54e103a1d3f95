package unnamed;

import android.text.TextUtils;

import com.autonavi.auto.search.fragment.AutoSearchSwitchCityFragment;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;

/**
 * Starts searches and search pages from the search pages.
 */
public final class SearchNavigator {
    /** Request code of the city picker; its result carries the city as "key_city". */
    public static final int REQUEST_SWITCH_CITY = 3001;

    private SearchNavigator() {
    }

    /** Opens the city picker for the page; the picked city comes back to the page's onResult. */
    public static void openSwitchCity(AutoNodeFragment from, int searchFrom) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("search_from", searchFrom);
        AutoNodeFragment.openFragmentForResult(AutoSearchSwitchCityFragment.class, bundle, REQUEST_SWITCH_CITY);
    }

    /**
     * Searches the keyword around the current position; without a network, in the city picked for
     * the offline search (MapOverlayManager.curSearchCity) when there is one. The result map page
     * or the search error page shows the outcome. A blank keyword starts nothing.
     */
    public static void searchKeyword(AutoActivity host, String keyword, int searchFrom, int searchPageType) {
        if (host == null || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        Locator locator = (Locator) host.getService("locator_service");
        GeoPoint position = locator != null ? locator.getLatestPosition() : null;
        OfflineAddressInfo city = MapOverlayManager.getInstance().curSearchCity;
        boolean inCity = city != null && !AutoNetworkUtil.isNetworkConnected(host.getContext());
        if (inCity) {
            position = new GeoPoint(city.longitude, city.latitude);
        }
        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.keywordSearch(UserLocationProvider.getUserLoc(),
                keyword.trim(), null, position);
        if (inCity) {
            wrapper.city = String.valueOf(city.adcode);
        }
        SearchServer searchServer = (SearchServer) host.getService("module_service_search");
        if (searchServer != null) {
            searchServer.search(wrapper, new SearchResultCallback(host, wrapper, searchFrom, searchPageType),
                    SearchMode.SEARCH_MODE_AUTO);
        }
    }
}
