/*
 * Carries an avoid-traffic-jam control flag in two forms: an Intent tagged KEY_TYPE 12106, and a
 * RspAvoidJamOperateStatusModel. It can be built either from a bare boolean or from a received
 * model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspAvoidJamOperateStatusModel;

public class AvoidJamOperateStatusAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public boolean avoidTrafficJamControl;
    public RspAvoidJamOperateStatusModel model;

    /**
     * The model created here keeps its defaults. The flag reaches only createIntent, not
     * getProtocolModel.
     */
    public AvoidJamOperateStatusAction(boolean avoidJam) {
        this.model = new RspAvoidJamOperateStatusModel();
        this.avoidTrafficJamControl = avoidJam;
    }

    @Override
    public Intent createIntent() {
        Logger.l("AvoidJamOperateStatusDisAction", "pareseToIntent");
        // A new Intent is built on each call, so a caller can change it without affecting later
        // calls.
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12106);
        intent.putExtra("EXTRA_AVOID_TRAFFIC_JAM_CONTROL", this.avoidTrafficJamControl);
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger.l("AvoidJamOperateStatusDisAction", "parseToAidlModel");
        return this.model;
    }

    /**
     * The fresh model from the first line is replaced at once, and the passed model becomes the
     * one getProtocolModel returns. A null argument throws NullPointerException when the flag is
     * read.
     */
    public AvoidJamOperateStatusAction(RspAvoidJamOperateStatusModel rspAvoidJamOperateStatusModel) {
        this.model = new RspAvoidJamOperateStatusModel();
        this.model = rspAvoidJamOperateStatusModel;
        this.avoidTrafficJamControl = rspAvoidJamOperateStatusModel.getAvoidTrafficJamControl();
    }
}
