/*
 * Supplies a request model held in one field and an Intent that carries 13022 under KEY_TYPE.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqCarEnergyInfoModel;

public class RequestPowerInfoAction extends BaseDispatchAction implements IntentProvider, ActionHandler {

    /**
     * Created with the action; every getProtocolModel call logs and returns this same instance.
     */
    public ReqCarEnergyInfoModel requestModel = new ReqCarEnergyInfoModel();

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("RequestPowerInfoDispatchAction", "parseToAidlModel");
        return requestModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // Each call builds a new Intent with no action or component, only this int extra.
        intent.putExtra("KEY_TYPE", 13022);
        return intent;
    }
}
