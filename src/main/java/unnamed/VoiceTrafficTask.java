package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.voice.fragment.TrafficFragment;
import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.common.CC;

/**
 * A "traffic" answer: the traffic page opens centred on the asked place, with the server's
 * traffic texts, and the server's tip is spoken.
 */
public class VoiceTrafficTask extends VoiceTask {
    @Override
    public void onResume() {
        controller.setStatus(1);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("voice_process", true);
        bundle.putString("voice_keyword", controller.voiceData.content);
        bundle.putDouble("longitude", state.longitude);
        bundle.putDouble("latitude", state.latitude);
        bundle.putObject("traffic_text", state.trafficTexts);
        CC.startFragment(TrafficFragment.class, bundle);
        speakTraffic();
    }

    protected void speakTraffic() {
        if (state.tipText != null && state.tipText.length() > 0) {
            controller.speak(state.tipText);
            state.tipText = null;
        }
    }
}
