/*
 * Wraps a data-consumption response model so it can be passed on either as the protocol model
 * itself or as an intent of type 60016 that carries the estimated consumption value.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspDataConsumptionInfoModel;

public class DataConsumptionInfoDisAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * May be null: getProtocolModel then returns null and createIntent returns no intent.
     */
    public RspDataConsumptionInfoModel model;

    public DataConsumptionInfoDisAction(RspDataConsumptionInfoModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("DataConsumptionInfoDisAction", "parseToAidlModel");
        return this.model;
    }

    @Override
    public Intent createIntent() {
        Logger2.debug("DataConsumptionInfoDisAction", "pareseToIntent");
        if (this.model == null) {
            return null;
        } else {
            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE", 60016);
            intent.putExtra("estiDataConsump", this.model.getEstiDataConsump());
            return intent;
        }
    }
}
