/*
 * Carries one car restrictions response model and exposes it two ways: unchanged as the protocol
 * model, and as an Intent whose KEY_TYPE is 60042 with the model's restriction state under
 * carRestrictionsState.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspCarRestrictionsInfoModel;

/**
 * 车牌尾号Action
 */
public class CarRestrictionsInfoAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public RspCarRestrictionsInfoModel model = new RspCarRestrictionsInfoModel();

    public CarRestrictionsInfoAction(RspCarRestrictionsInfoModel carRestrictionsInfoModel) {
        // Replaces the default model built at the field, so both getters work on the model passed
        // in here.
        model = carRestrictionsInfoModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("CarRestrictionsInfoDisAction", "parseToAidlModel");
        return model;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("CarRestrictionsInfoDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60042);
        intent.putExtra("carRestrictionsState", model.getCarRestrictionsState());
        return intent;
    }
}
