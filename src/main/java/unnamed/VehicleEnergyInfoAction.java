/*
 * Wraps one vehicle energy info response and offers it either as an Intent, with KEY_TYPE 60044
 * and the power type, or as the protocol model, which is the held object itself and not a copy.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspVehicleEnergyInfoModel;

public class VehicleEnergyInfoAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public RspVehicleEnergyInfoModel energyInfo = new RspVehicleEnergyInfoModel();

    public VehicleEnergyInfoAction(RspVehicleEnergyInfoModel source) {
        // Replaces the default model; a null source makes createIntent throw a
        // NullPointerException when it reads the power type.
        this.energyInfo = source;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("VehicleEnergyInfoDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60044);
        intent.putExtra("powerType", this.energyInfo.getPowerType());
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("VehicleEnergyInfoDisAction", "parseToAidlModel");
        return this.energyInfo;
    }
}
