/*
 * Wraps a request model for truck parameters. The protocol path returns that model exactly as
 * passed in, while the Intent path carries only type 60070 and none of the model's data.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetTruckParmModel;

public class GetTruckParmAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public ReqGetTruckParmModel truckParmModel = new ReqGetTruckParmModel();

    public GetTruckParmAction(ReqGetTruckParmModel reqGetTruckParmModel) {
        // Replaces the model built by the field initializer, so a null argument leaves the field
        // null and getProtocolModel returns null.
        this.truckParmModel = reqGetTruckParmModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("GetTruckParmAction", "parseToAidlModel");
        return this.truckParmModel;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("GetTruckParmAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60070);
        return intent;
    }
}
