package unnamed;

import com.autonavi.map.voice.task.VoiceTask;

/**
 * A task whose feedback offers a button: a tap on the feedback's action text runs performAction.
 */
public abstract class VoiceActionTask extends VoiceTask {
    public abstract void performAction();
}
