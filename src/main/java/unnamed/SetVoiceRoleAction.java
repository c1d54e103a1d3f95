/*
 * Applies a voice role, built either from a ReqSettingBroadcastRolesModel or from an Intent's
 * VOICE_ROLE extra. execute sends the whole model when AutoVersion.isAtLeast490() holds, and
 * otherwise passes only the integer role to the native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;

/**
 * 语音包变化
 */
public class SetVoiceRoleAction extends BaseAction {
    /**
     * 语音
     */
    public int voiceRole = 0;
    public ReqSettingBroadcastRolesModel rolesModel = new ReqSettingBroadcastRolesModel();

    public SetVoiceRoleAction(ReqSettingBroadcastRolesModel rolesModel) {
        setNeedResult(false);
        this.rolesModel = rolesModel;
        voiceRole = rolesModel.getVoiceRole();
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast490()) {
            sendProtocolModel(rolesModel);
        } else {
            AndroidProtocolExe.nativeSetVoice(voiceRole);
        }
    }

    public SetVoiceRoleAction() {
    }

    public SetVoiceRoleAction(Intent val) {
        // A missing extra gives role 0. The model is updated too, so both execute branches use the
        // same role.
        voiceRole = val.getIntExtra("VOICE_ROLE", 0);
        rolesModel.setVoiceRole(voiceRole);
    }
}
