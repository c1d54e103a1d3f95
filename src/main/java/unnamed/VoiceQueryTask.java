package unnamed;

import android.text.TextUtils;

import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.minimap.R;

/**
 * A "talk" answer: the server's reply text is spoken and shown as the feedback; with no reply the
 * user is told that nothing was found.
 */
public class VoiceQueryTask extends VoiceTask {
    @Override
    public void onResume() {
        String reply = state.tipText;
        controller.setStatus(1);
        if (TextUtils.isEmpty(reply)) {
            controller.showTip(R.string.voice_tips_no_result);
            return;
        }
        state.tipText = null;
        controller.speak(reply);
        controller.eventBus.post(VoiceEvent.create(14, new VoiceFeedback(reply, null)));
    }
}
