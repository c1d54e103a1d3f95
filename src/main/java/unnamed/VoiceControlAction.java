/*
 * Passes a voice-assistant control request, made of a name type plus avoid-traffic-jam and park
 * flags, to the engine. On engines that pass the 460 check, execute sends the model; otherwise it
 * calls native code with the three fields.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspVoiceAssistantControlModel;

public class VoiceControlAction extends BaseAction {
    public RspVoiceAssistantControlModel voiceControlModel;
    public int voiceControlNameType;
    public boolean voiceAvoidTrafficJam;
    public boolean voiceControlPark;

    public VoiceControlAction() {
        this.voiceControlModel = new RspVoiceAssistantControlModel();
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    /**
     * Missing extras default to 0 and false. Each value is stored both in a field for the native
     * path and in the model for the protocol path.
     */
    public VoiceControlAction(Intent intent) {
        this.voiceControlModel = new RspVoiceAssistantControlModel();
        this.voiceControlNameType = intent.getIntExtra("EXTRA_VOICE_CONTROL_NAME_TYPE", 0);
        this.voiceAvoidTrafficJam = intent.getBooleanExtra("EXTRA_VOICE_CONTROL_AVOID_TRAFFIC_JAM", false);
        this.voiceControlPark = intent.getBooleanExtra("EXTRA_VOICE_CONTROL_PARK", false);
        this.voiceControlModel.setVoiceControlNameType(this.voiceControlNameType);
        this.voiceControlModel.setVoiceControlAvoidTrafficJam(this.voiceAvoidTrafficJam);
        this.voiceControlModel.setVoiceControlPark(this.voiceControlPark);
    }

    public VoiceControlAction(RspVoiceAssistantControlModel rspVoiceAssistantControlModel) {
        // The fresh model is replaced at once by the caller's, and actions built this way send no
        // response.
        this.voiceControlModel = new RspVoiceAssistantControlModel();
        setNeedResponse(false);
        this.voiceControlModel = rspVoiceAssistantControlModel;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            sendModel(this.voiceControlModel);
        } else {
            AndroidProtocolExe.nativeVoiceControlReq(this.voiceControlNameType, this.voiceAvoidTrafficJam, this.voiceControlPark);
        }
    }
}
