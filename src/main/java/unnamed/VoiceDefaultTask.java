package unnamed;

import com.autonavi.map.voice.task.VoiceTask;

/**
 * The task a voice session holds before the server has answered, and after a session was reset:
 * it keeps the base behaviour (speak a pending tip, else listen) and does nothing on resume.
 */
public class VoiceDefaultTask extends VoiceTask {
}
