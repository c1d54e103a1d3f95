/*
 * Supplies a voice assistant control request in two forms: the ReqVoiceAssistantControlModel
 * created with the action, and an Intent holding only key type 12403.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqVoiceAssistantControlModel;

public class VoiceAssistantControlAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public ReqVoiceAssistantControlModel parmModel = new ReqVoiceAssistantControlModel();

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("VoiceAssistantControlAction", "parseToAidlModel");
        return this.parmModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12403);
        return intent;
    }
}
