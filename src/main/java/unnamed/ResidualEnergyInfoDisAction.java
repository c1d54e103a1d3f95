/*
 * Exposes one residual energy model in two forms: getProtocolModel returns it unchanged, and
 * createIntent copies its residual energy and percentage into intent extras.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspResidualEnergyInfoModel;

public class ResidualEnergyInfoDisAction extends TaskBase implements IntentProvider, ProtocolModelProvider {

    public RspResidualEnergyInfoModel residualEnergyInfo;

    public ResidualEnergyInfoDisAction(RspResidualEnergyInfoModel model) {
        residualEnergyInfo = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("ResidualEnergyInfoDisAction", "parseToAidlModel");
        return residualEnergyInfo;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("ResidualEnergyInfoDisAction", "pareseToIntent");
        // A null model yields a null intent, not one with missing extras.
        if(residualEnergyInfo == null){
            return null;
        }
        Intent intent = new Intent();
        // The intent carries the fixed type 60018 alongside the two values read from the model.
        intent.putExtra("KEY_TYPE", 60018);
        intent.putExtra("residualEnergy",residualEnergyInfo.getResidualEnergy());
        intent.putExtra("percentOfResidualEnergy",residualEnergyInfo.getPercentOfResidualEnergy());

        return intent;
    }

}
