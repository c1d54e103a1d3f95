package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the category page: searches a category around the page's place; a new bundle
 * replaces the place, and back closes the page.
 */
public class CategoryController extends SearchAroundPresenter {
    public CategoryController(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        readBundle(bundle);
        showCenter();
    }

    /** Closes the page. */
    public void goBack() {
        fragment.hideKeyboardAndRemove();
    }
}
