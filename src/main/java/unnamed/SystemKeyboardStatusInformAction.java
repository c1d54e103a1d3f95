/*
 * Carries a soft-keyboard status request from a client and acts on it. The model comes from an
 * Intent's actionType extra, from a ready model, or from the default. doAction hides the soft
 * input only for actionType -1 and logs any other value. Every constructor clears the response
 * flag, and shouldKeepAlive returns false.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.AndroidSoftkeyboard;
import com.autonavi.amapauto.protocol.model.client.ReqSystemKeyboardStatusInformModel;

public class SystemKeyboardStatusInformAction extends BaseAction {
    /**
     * Default model kept by the no-argument constructor; the model constructor replaces it and may
     * store null, which doAction checks for.
     */
    public ReqSystemKeyboardStatusInformModel statusInformModel = new ReqSystemKeyboardStatusInformModel();

    public SystemKeyboardStatusInformAction(Intent intent) {
        setResponseRequired(false);
        // A missing extra reads as 0, which doAction logs as unsupported.
        int actionType = intent.getIntExtra("actionType", 0);
        this.statusInformModel.setActionType(actionType);
        Logger2.debug("SystemKeyboardStatusInformAction", "[onReceive] receiveClientRequest SystemKeyboardStatusInformAction Intent actionType = {?}", Integer.valueOf(actionType));
    }

    public SystemKeyboardStatusInformAction(ReqSystemKeyboardStatusInformModel reqSystemKeyboardStatusInformModel) {
        setResponseRequired(false);
        this.statusInformModel = reqSystemKeyboardStatusInformModel;
    }

    @Override
    public void doAction() {
        Logger2.debug("SystemKeyboardStatusInformAction", "doAction isRunProtocolCheck:{?} IS_RUN_AL_CI:{?}", Boolean.valueOf(TestTools.isProtocolCheckRun()), Boolean.valueOf(TestTools.enabled));
        // The protocol check runs before the null check, with whatever model is held.
        if (TestTools.isProtocolCheckRun() || TestTools.enabled) {
            sendProtocolCheck(this.statusInformModel);
        }
        ReqSystemKeyboardStatusInformModel reqSystemKeyboardStatusInformModel = this.statusInformModel;
        if (reqSystemKeyboardStatusInformModel == null) {
            Logger2.debug("SystemKeyboardStatusInformAction", "Error doAction mReqSystemKeyboardStatusInformModel is null");
            return;
        }
        Logger2.debug("SystemKeyboardStatusInformAction", "doAction getActionType {?}", reqSystemKeyboardStatusInformModel.getActionType());
        if (this.statusInformModel.getActionType() == -1) {
            // actionType -1 is the only value acted on; it sets the soft input to not visible.
            AndroidSoftkeyboard.setSoftInputVisiable(0, false);
        } else {
            Logger2.debug("SystemKeyboardStatusInformAction", "doAction getActionType unspport");
        }
    }

    @Override
    public boolean shouldKeepAlive() {
        return false;
    }

    public SystemKeyboardStatusInformAction() {
        setResponseRequired(false);
    }
}
