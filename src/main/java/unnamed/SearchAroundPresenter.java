package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;

/**
 * Presenter of the search-nearby page. The page is opened with "around_poi" (the place to search
 * around; the current position when null) and "search_from" (handed on to the result pages).
 * A category is searched around the place; the outcome shows on the result map page or the
 * search error page.
 */
public class SearchAroundPresenter extends BasePresenter2<AroundPresenter> {
    protected final AutoNodeFragment fragment;
    protected POI aroundPoi;
    protected int searchFrom;

    public SearchAroundPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init() {
        readBundle(fragment.pendingBundle);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        showCenter();
    }

    protected void readBundle(NodeFragmentBundle bundle) {
        if (bundle == null) {
            return;
        }
        searchFrom = bundle.getInt("search_from", 0);
        Object poi = bundle.getObject("around_poi");
        aroundPoi = poi instanceof POI ? (POI) poi : null;
    }

    protected void showCenter() {
        if (view != null) {
            view.setCenterName(aroundPoi != null && !TextUtils.isEmpty(aroundPoi.getName()) ? aroundPoi.getName()
                    : fragment.getResString(R.string.my_location));
        }
    }

    /** Searches the keyword around the page's place. */
    public void searchAround(String keyword) {
        GeoPoint center = aroundPoi != null ? aroundPoi.getPoint() : null;
        if (center == null) {
            Locator locator = (Locator) fragment.getFragmentContainer().getService("locator_service");
            center = locator != null ? locator.getLatestPosition() : null;
        }
        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), keyword, center);
        if (wrapper == null) {
            return;
        }
        new PoiSearchManager().search(wrapper, new SearchResultCallback(fragment.getFragmentContainer(), wrapper, searchFrom, 1));
    }
}
