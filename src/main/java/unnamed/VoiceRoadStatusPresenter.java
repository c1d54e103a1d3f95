package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the road status page; the page is opened with the status as "voice_data", and a
 * new bundle shows a new status.
 */
public class VoiceRoadStatusPresenter extends BasePresenter2<VoiceRoadStatusView> {
    private final AutoNodeFragment fragment;

    public VoiceRoadStatusPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        show(fragment.pendingBundle);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        show(bundle);
    }

    private void show(NodeFragmentBundle bundle) {
        if (bundle == null || view == null) {
            return;
        }
        Object data = bundle.getObject("voice_data");
        if (data instanceof VoiceRoadStatus) {
            view.show((VoiceRoadStatus) data);
        }
    }
}
