/*
 * Holds a safe-driving display flag and type set through the setters, and turns them into two
 * outputs. createIntent builds an Intent carrying both values with a fixed KEY_TYPE, and
 * getProtocolModel builds a NaviFacilityProtocolModel for the protocol path.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.NaviFacilityProtocolModel;

public class SafeDrivingDispatchData extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * Both fields keep their defaults, 0 and false, until the setters run, and both outputs read
     * them at call time.
     */
    public int safeDrivingType;
    public boolean safeDrivingDisplay;

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13019);
        intent.putExtra("EXTRA_SAFEDRIVING_DISPLAY", this.safeDrivingDisplay);
        intent.putExtra("EXTRA_SAFEDRIVING_TYPE", this.safeDrivingType);
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // Builds a new model on every call, passing the display flag to t and the type to u.
        NaviFacilityProtocolModel model = new NaviFacilityProtocolModel();
        model.t(this.safeDrivingDisplay);
        model.u(this.safeDrivingType);
        return model;
    }

    public void setSafeDrivingDisplay(boolean safeDrivingDisplay) {
        this.safeDrivingDisplay = safeDrivingDisplay;
    }

    public void setSafeDrivingType(int safeDrivingType) {
        this.safeDrivingType = safeDrivingType;
    }
}
