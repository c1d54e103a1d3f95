/*
 * Carries a charging state and type onward: when AutoVersion.isAtLeast480() holds it sends
 * chargeStateModel through sendModel, otherwise it passes the raw ints to the native
 * onChargeStateChanged.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqCarChargeStateNotifyModel;

public class ChargingStateAction extends BaseAction {
    public ReqCarChargeStateNotifyModel chargeStateModel;
    public int chargeState = 0;
    public int chargeType;

    public ChargingStateAction() {
    }

    public ChargingStateAction(Intent intent) {
        // CHARGE_TYPE is read only when CHARGE_STATE is present; without it both values stay 0,
        // which the older path treats as missing data.
        if (intent.hasExtra("CHARGE_STATE")) {
            this.chargeState = intent.getIntExtra("CHARGE_STATE", 0);
            this.chargeType = intent.getIntExtra("CHARGE_TYPE", 0);
        }
        ReqCarChargeStateNotifyModel reqCarChargeStateNotifyModel = new ReqCarChargeStateNotifyModel();
        this.chargeStateModel = reqCarChargeStateNotifyModel;
        reqCarChargeStateNotifyModel.setChargeType(this.chargeType);
        this.chargeStateModel.setChargeState(this.chargeState);
    }

    /**
     * Only chargeStateModel is set; chargeState and chargeType keep their default 0.
     */
    public ChargingStateAction(ReqCarChargeStateNotifyModel reqCarChargeStateNotifyModel) {
        this.chargeStateModel = reqCarChargeStateNotifyModel;
    }

    @Override
    public void doAction() {
        if (AutoVersion.isAtLeast480()) {
            sendModel(this.chargeStateModel);
            return;
        }
        Logger2.info("ChargingStateAction", "chargeState:{?};chargeType:{?}", this.chargeState, this.chargeType);
        // A state of 0 counts as no usable value: it is logged with a fresh Exception for the
        // stack trace, and no native call is made.
        if (this.chargeState == 0) {
            Logger2.error("ChargingStateAction", "Received charge state from system, but some key parameter is missing.", new Exception("Received charge state from system, but some key parameter is missing."));
        } else {
            AndroidProtocolExe.onChargeStateChanged(this.chargeState, this.chargeType);
        }
    }
}
