/*
 * Repeats the last spoken navigation prompt, through a protocol request when the Auto version
 * check passes or a direct native call otherwise.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqRepeatBroadcastModel;

public class RepeatLastVoiceAction extends BaseAction {
    public ReqRepeatBroadcastModel request = new ReqRepeatBroadcastModel();

    public RepeatLastVoiceAction(ReqRepeatBroadcastModel request) {
        this.request = request;
    }

    @Override
    public void execute() {
        // When the version check fails the request model goes unused, since the native call takes
        // no arguments.
        if (AutoVersion.isAtLeast490()) {
            sendRequest(this.request);
        } else {
            AndroidProtocolExe.nativeRepeatLastVoice();
        }
    }

    public RepeatLastVoiceAction() {
    }
}
