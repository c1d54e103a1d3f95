package unnamed;

import com.autonavi.common.CC;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.voice.fragment.LocationConfirmFragment;
import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.minimap.R;

/**
 * A "route"/"navi" answer, a route conversation: when the server gave the end point the route is
 * planned from the given start (or the user's position); when it gave several candidates the
 * user chooses on the location-confirm page first (selectionFinished stays false meanwhile, and
 * the next request carries the session and the start chosen so far).
 */
public class VoiceNaviTask extends VoiceTask {
    public String sessionId;
    public POI startPoi;
    public POI endPoi;
    public boolean selectionFinished;

    @Override
    public void init() throws TaskInitException {
        if (state.endPoi == null && state.pois.isEmpty()) {
            throw new TaskInitException("route answer without an end point");
        }
        sessionId = state.sessionId;
        startPoi = state.startPoi;
        endPoi = state.endPoi;
    }

    @Override
    public void onResume() {
        controller.setStatus(1);
        if (endPoi == null) {
            selectionFinished = false;
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putBoolean("voice_process", true);
            bundle.putString("voice_keyword", controller.voiceData.content);
            bundle.putObject("poi_list", new java.util.ArrayList<>(state.pois));
            CC.startFragment(LocationConfirmFragment.class, bundle);
            return;
        }
        selectionFinished = true;
        routeTo(endPoi);
    }

    /** Plans the car route from the start (or the user's position) to the chosen end. */
    public void routeTo(POI end) {
        endPoi = end;
        selectionFinished = true;
        POI from = startPoi != null ? startPoi : getMyLocationPoi();
        if (from == null) {
            controller.showTip(R.string.voice_tips_no_result);
            return;
        }
        requestRoute(RouteType.CAR, from, end, controller.voiceData.content);
    }
}
