/*
 * Dispatch action whose protocol model is a new, empty speed-limit switch request on each call,
 * and whose intent carries only KEY_TYPE 13020.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqSpeedLimitSwitchStateNotifyModel;

public class SpeedLimitSwitchAction extends BaseDispatchAction implements ActionHandler, IntentProvider {
    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ReqSpeedLimitSwitchStateNotifyModel();
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13020);
        return intent;
    }
}
