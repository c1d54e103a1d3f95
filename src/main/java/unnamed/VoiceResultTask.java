package unnamed;

import com.autonavi.map.voice.task.VoiceTask;

/**
 * A "back" answer: the voice page on top is closed (event 7) and the session listens again on
 * the page below.
 */
public class VoiceResultTask extends VoiceTask {
    @Override
    public void onResume() {
        controller.eventBus.post(VoiceEvent.create(7));
        executeNext();
    }
}
