package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the page of a POI sent to the car ("currentSelectedPoi").
 */
public class AutoSendCarToMapPresenter extends BasePresenter2<AutoSendCarToMapView> {

    private final AutoNodeFragment fragment;
    private POI poi;

    public AutoSendCarToMapPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
        readBundle(fragment.pendingBundle);
    }

    private void readBundle(NodeFragmentBundle bundle) {
        if (bundle != null && bundle.getObject("currentSelectedPoi") instanceof POI) {
            poi = (POI) bundle.getObject("currentSelectedPoi");
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        view.showPoi(poi);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        readBundle(bundle);
        if (view != null) {
            view.showPoi(poi);
        }
    }
}
