/*
 * Sends a ReqRestoreDefaultSettingsModel when AutoVersion.isAtLeast480() holds and calls
 * nativeFactoryReset otherwise; the action reports direct mode and requires confirmation.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqRestoreDefaultSettingsModel;

public class FactoryResetAction extends BaseAction {
    public ReqRestoreDefaultSettingsModel request;

    /**
     * Unlike the model constructor, this leaves needsResult at whatever BaseAction sets.
     */
    public FactoryResetAction() {
        this.request = new ReqRestoreDefaultSettingsModel();
    }

    public FactoryResetAction(ReqRestoreDefaultSettingsModel reqRestoreDefaultSettingsModel) {
        this.request = new ReqRestoreDefaultSettingsModel();
        setNeedsResult(false);
        this.request = reqRestoreDefaultSettingsModel;
    }

    @Override
    public void doAction() {
        Logger2.info("FactoryResetAction", "doAction");
        if (AutoVersion.isAtLeast480()) {
            sendModel(this.request);
        } else {
            AndroidProtocolExe.nativeFactoryReset();
        }
    }

    @Override
    public boolean isDirectMode() {
        return true;
    }

    @Override
    public boolean needsConfirm() {
        return true;
    }
}
