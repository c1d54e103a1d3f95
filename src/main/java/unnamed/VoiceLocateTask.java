package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.map.voice.VoiceUtils;
import com.autonavi.minimap.R;

/**
 * A "locate" answer (where am I): the map moves to the user's position and says so. Without a
 * position the feedback offers to open the location settings (performAction).
 */
public class VoiceLocateTask extends VoiceActionTask {
    @Override
    public void onResume() {
        controller.setStatus(1);
        POI me = getMyLocationPoi();
        if (me == null) {
            String tip = context.getString(R.string.voice_open_gps_tips);
            controller.speak(tip);
            controller.eventBus.post(VoiceEvent.create(14, new VoiceFeedback(tip, context.getString(R.string.voice_set))));
            return;
        }
        if (controller.mapView != null) {
            controller.mapView.setMapCenter(me.getPoint().x, me.getPoint().y);
        }
        controller.speak(me.getName());
    }

    @Override
    public void performAction() {
        if (controller.activity != null) {
            VoiceUtils.showOpenGpsDialog(controller.activity, null);
        }
    }
}
