package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the more-categories page: a category is searched around the page's place; a new
 * bundle (another place) replaces the place; back closes the page.
 */
public class SearchMorePresenter extends SearchAroundPresenter {
    public SearchMorePresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    /** The page was opened again with a new bundle. */
    public void onNewBundle(NodeFragmentBundle bundle) {
        readBundle(bundle);
        showCenter();
    }

    /** Back was pressed: the page closes. */
    public void onBack() {
        fragment.finishFragment();
    }
}
