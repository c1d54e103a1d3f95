package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The presenter of the main map page. What other modules ask of the main map goes through its
 * delegate.
 */
public class MainMapPresenter extends RangeOnMapPresenter {

    public MainMapDelegate delegate;

    public MainMapPresenter(AutoNodeFragment fragmentContext) {
        super(fragmentContext);
    }

    /** The place picked in the search page that the go button opened: a route there. */
    @Override
    public void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle bundle) {
        if (requestCode == GoButtonPresenter.REQUEST_SEARCH && resultType == NodeFragment.ResultType.OK && bundle != null
                && bundle.getObject("result_poi") instanceof POI) {
            ((DriveService) fragmentContext.getServiceByName("module_service_drive"))
                    .planRoute(fragmentContext.getFragmentContainer(), (POI) bundle.getObject("result_poi"));
        }
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.release();
        }
        super.onDestroy();
    }
}
