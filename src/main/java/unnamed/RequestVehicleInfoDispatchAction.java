/*
 * Dispatches a vehicle-info request that carries no data. Each call yields a new empty
 * RequestCarVehicleInfoModel, or an Intent whose only extra is KEY_TYPE 13021.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.RequestCarVehicleInfoModel;

public class RequestVehicleInfoDispatchAction extends BaseDispatchAction implements ActionHandler, IntentProvider {
    public final String tag = "RequestVehicleInfoDisptachAction";

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("RequestVehicleInfoDisptachAction","RequestVehicleInfoDisptachAction parseToAidlModel");
        return new RequestCarVehicleInfoModel();
    }

    @Override
    public Intent createIntent() {
        Logger2.log("RequestVehicleInfoDisptachAction","RequestVehicleInfoDisptachAction pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13021);
        return intent;
    }
}
