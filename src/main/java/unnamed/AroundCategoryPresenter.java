package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the nearby-categories page; a new bundle (another place) replaces the place.
 */
public class AroundCategoryPresenter extends SearchAroundPresenter {
    public AroundCategoryPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        readBundle(bundle);
        showCenter();
    }
}
