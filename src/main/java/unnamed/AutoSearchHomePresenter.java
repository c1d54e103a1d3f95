package unnamed;

import android.content.Context;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.fragment.AutoSearchFavoriteFromMapFragment;
import com.autonavi.auto.search.fragment.AutoSearchFragment;
import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.auto.search.fragment.AutoSearchSelectPoiFromMapFragment;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * Presenter of the search home page. The page is opened with "search_from" (how the search was
 * entered: 3 and 4 are the city modes, where the page leaves with the city animation and keeps
 * the destination it was given) and "poi" (the point the search starts from).
 */
public class AutoSearchHomePresenter extends BasePresenter2<AutoSearchHomeView> {
    private static final String TAG = "AutoSearchHomePresenter";
    public final AutoSearchHomeFragment fragment;
    public final Context context;
    /** The "search_from" of the page's bundle. */
    public int cityMode;
    /** The point the search starts from; replaced by the picked city's centre outside the city modes. */
    public POI destPoi;
    /** Whether the page is to refresh its content when it shows again. */
    public boolean needsRefresh = true;
    /** Set when a city was picked for the offline search. */
    public boolean cityChanged;

    public AutoSearchHomePresenter(AutoSearchHomeFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getHostContext();
    }

    @Override
    public void init() {
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (bundle != null) {
            cityMode = bundle.getInt("search_from", 0);
            Object poi = bundle.getObject("poi");
            if (poi instanceof POI) {
                destPoi = (POI) poi;
            }
        }
    }

    @Override
    public void onResume() {
        if (needsRefresh) {
            refreshHomeCompany();
        }
        needsRefresh = true;
    }

    /** The POI a page returned as "result_poi"; null when the page returned none. */
    public static POI extractPoi(NodeFragment.ResultType resultType, NodeFragmentBundle bundle) {
        if (resultType != NodeFragment.ResultType.OK || bundle == null || !bundle.containsKey("result_poi")) {
            return null;
        }
        Object poi = bundle.getObject("result_poi");
        return poi instanceof POI ? (POI) poi : null;
    }

    /**
     * Opens the keyword search page, starting from the page's point; a search for a via point
     * (city mode 3) hands the confirmed POI back under request 1011.
     */
    public void openKeywordSearch() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("search_from", cityMode);
        if (destPoi != null) {
            bundle.putObject("poi", destPoi);
        }
        AutoNodeFragment.openFragmentForResult(AutoSearchFragment.class, bundle, cityMode == 3 ? 1011 : -1);
    }

    /**
     * The home (or company) row: plans the route to the saved point; when none is saved, opens the
     * keyword search to pick it (request 1001 for home, 1002 for company).
     */
    public void openHomeCompany(boolean home) {
        FavoritePOI saved = home ? FavoriteBLManager.getHome() : FavoriteBLManager.getCompany();
        if (saved != null) {
            DriveService drive = (DriveService) fragment.getFragmentContainer().getService("module_service_drive");
            if (drive != null) {
                drive.startDriveTo(fragment.getFragmentContainer(), saved, null, true, true);
            }
            return;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("search_from", home ? 1 : 2);
        AutoNodeFragment.openFragmentForResult(AutoSearchFragment.class, bundle, home ? 1001 : 1002);
    }

    /**
     * Opens the page that picks a point on the map (request 240), or a favorite on the map (245);
     * the picked point comes back as "result_poi".
     */
    public void openPickOnMap(boolean favorite) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("search_from", cityMode);
        if (favorite) {
            AutoNodeFragment.openFragmentForResult(AutoSearchFavoriteFromMapFragment.class, bundle, 245);
        } else {
            AutoNodeFragment.openFragmentForResult(AutoSearchSelectPoiFromMapFragment.class, bundle, 240);
        }
    }

    /** Shows the saved home and company on the page, on the main thread. */
    public void refreshHomeCompany() {
        final FavoritePOI home = FavoriteBLManager.getHome();
        final FavoritePOI company = FavoriteBLManager.getCompany();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setHomeCompany(home, company);
                }
            }
        });
    }

    /** The favorite was saved (or not); tells the user. */
    public void onFavoriteSaved(boolean saved) {
        Logger.log(TAG, "onFavoriteSaved saved={?}", saved);
        ToastUtil.show(context.getString(saved ? R.string.auto_search_favorite_saved : R.string.auto_search_favorite_save_failed));
        if (saved) {
            refreshHomeCompany();
        }
    }

    /** Leaves the page after its exit animation. */
    public void finishPage() {
        fragment.hideKeyboardAndRemove();
    }
}
