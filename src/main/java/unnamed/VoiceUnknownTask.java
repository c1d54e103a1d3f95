package unnamed;

import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.minimap.R;

/**
 * The server's answer is of a kind that the app does not handle (or traffic that failed): the
 * user is told that nothing was found and the session goes idle.
 */
public class VoiceUnknownTask extends VoiceTask {
    @Override
    public void onResume() {
        controller.setStatus(1);
        controller.showTip(R.string.voice_tips_no_result);
    }
}
