package unnamed;

import com.autonavi.map.voice.task.VoiceTask;

/**
 * A "twice" answer: the server needs one more utterance (a route's start or end it could not
 * find). The tip that VoiceTask.createTask stored is spoken, then the session listens again.
 */
public class VoiceRecognizeTask extends VoiceTask {
    /** Set when a voice page comes back showing the keyword: the title is kept to its length. */
    public boolean maxLengthTips;

    @Override
    public void onResume() {
        executeNext();
    }

    /** The same question asked again after an unclear answer. */
    public static class Retry extends VoiceRecognizeTask {
    }
}
