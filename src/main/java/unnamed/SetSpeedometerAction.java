/*
 * Forwards a speedometer value to ChannelManager without waiting for a reply. Every constructor
 * clears needResponse, and isEnabled always returns false.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.RspSetSpeedometerActionModel;

public class SetSpeedometerAction extends BaseAction {

    public RspSetSpeedometerActionModel model = new RspSetSpeedometerActionModel();
    public float speedometerValue;
    public SetSpeedometerAction(RspSetSpeedometerActionModel data) {
        setNeedResponse(false);
        model = data;
        // A null model leaves speedometerValue at 0.
        if (null != model) {
            speedometerValue = model.getSpeedoMeter();
        }
    }

    @Override
    public void doAction() {
        Logger2.debug("SetSpeedometerAction", "doAction value:{?}", speedometerValue);
        // Negative values are skipped, so the Intent path's default of -1 for a missing extra
        // sends nothing. The no-argument constructor leaves 0, which is sent.
        if (speedometerValue >= 0) {
            ChannelManager.getInstance().setSpeedoMeter(speedometerValue);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public SetSpeedometerAction(Intent intent) {
        setNeedResponse(false);
        speedometerValue = intent.getFloatExtra("KEY_SPEEDOMETER_VALUE", -1);
    }

    public SetSpeedometerAction() {
        setNeedResponse(false);
    }
}
