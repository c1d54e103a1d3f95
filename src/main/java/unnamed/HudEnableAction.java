/*
 * Builds a HUD on/off request from an Intent extra or a protocol model and sends it when executed.
 * Newer versions get a ReqHUDnavigationModel through sendModel; older ones go through a native
 * call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqHUDnavigationModel;

public class HudEnableAction extends BaseAction {
    public boolean hudEnable = false;
    public ReqHUDnavigationModel hudSwitch = new ReqHUDnavigationModel();

    public HudEnableAction() {
    }

    @Override // unnamed.BaseAction
    public void execute() {
        Logger2.log("HudEnableAction", "BroadcastDataHandle hud open  = {?}", hudEnable);
        if (AutoVersion.isAtLeast460()) {
            // The model uses 0 for open, so an enabled HUD sends 0 and a disabled one sends 1.
            sendHudModel(new ReqHUDnavigationModel(hudEnable ? 0 : 1));
        } else {
            AndroidProtocolExe.nativeSetHudEnabled(getRequestId(), hudEnable);
        }
    }

    public HudEnableAction(ReqHUDnavigationModel reqHUDnavigationModel) {
        setNeedsResponse(false);
        this.hudSwitch = reqHUDnavigationModel;
        // Maps the model's open flag back to a boolean: 0 means enabled, and any other value means
        // disabled. This constructor also turns off the response.
        hudEnable = hudSwitch.getHudIsOpen() == 0;
    }

    public HudEnableAction(Intent intent) {
        // A missing HUD_IS_OPEN extra defaults to 0, which counts as enabled.
        hudEnable = intent.getIntExtra("HUD_IS_OPEN", 0) == 0;
    }

    private void sendHudModel(ReqHUDnavigationModel model) {
        sendModel(model);
    }
}
