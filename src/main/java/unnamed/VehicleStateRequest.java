/*
 * Carries a vehicle state request type and exposes it either as a protocol model or as an intent.
 * Both constructors keep only the type, so a request built from a model later produces a fresh
 * model with the same type.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetVehicleStateModel;

/**
 * 获取车辆状态请求
 */

public class VehicleStateRequest extends TaskBase implements IntentProvider,ProtocolModelProvider {
    public int requestType;


    public VehicleStateRequest(int requestType){
        this.requestType=requestType;
    }

    public VehicleStateRequest(ReqGetVehicleStateModel reqGetVehicleStateModel) {
        this.requestType=reqGetVehicleStateModel.getType();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ReqGetVehicleStateModel(requestType);
    }

    @Override
    public Intent createIntent() {
        Intent intent=new Intent();
        // KEY_TYPE holds a fixed code for this request kind, and the requested state type goes in
        // EXTRA_TYPE.
        intent.putExtra("KEY_TYPE",10016);
        intent.putExtra("EXTRA_TYPE",requestType);
        return intent;
    }
}
