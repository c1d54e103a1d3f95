package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the search-from-around page: a category is searched around the place the page was
 * opened with ("around_poi"; the current position when none); a new bundle replaces the place.
 */
public class SearchFromAroundPresenter extends SearchAroundPresenter {
    public SearchFromAroundPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        readBundle(bundle);
        showCenter();
    }
}
