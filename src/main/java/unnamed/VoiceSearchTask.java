package unnamed;

import com.autonavi.common.CC;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.voice.VoiceUtils;
import com.autonavi.map.voice.fragment.LocationConfirmFragment;
import com.autonavi.map.voice.model.VoiceRequestParams;
import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.minimap.R;

/**
 * A "search" answer: the keywords go to the search history and the points found are shown on the
 * location-confirm page to choose from; with none, the user is told that nothing was found.
 */
public class VoiceSearchTask extends VoiceTask {
    public final VoiceRequestParams params;

    public VoiceSearchTask(VoiceRequestParams params) {
        this.params = params;
    }

    @Override
    public void onResume() {
        controller.setStatus(1);
        if (state.pois.isEmpty()) {
            controller.showTip(R.string.voice_tips_no_result);
            return;
        }
        String keywords = params != null ? params.keywords : null;
        VoiceUtils.recordToHistory(context, keywords);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("voice_process", true);
        bundle.putString("voice_keyword", keywords);
        bundle.putObject("poi_list", new java.util.ArrayList<>(state.pois));
        CC.startFragment(LocationConfirmFragment.class, bundle);
    }
}
