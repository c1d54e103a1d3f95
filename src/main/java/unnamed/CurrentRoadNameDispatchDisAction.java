/*
 * Carries a current-road-name model received from the service and exposes it in two forms.
 * createIntent builds an Intent with KEY_TYPE 60021 and a curRoadName extra, and getProtocolModel
 * returns the model itself unchanged.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspCurrentRoadNameDispatchModel;

/**
 * 当前道路名称的分发
 */
public class CurrentRoadNameDispatchDisAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public RspCurrentRoadNameDispatchModel roadNameModel = new RspCurrentRoadNameDispatchModel();

    public CurrentRoadNameDispatchDisAction(RspCurrentRoadNameDispatchModel model) {
        // The empty default model is replaced by the argument, null included, and both
        // createIntent and getProtocolModel read this field.
        roadNameModel = model;
    }

    @Override
    public Intent createIntent() {
        Logger2.debug("CurrentRoadNameDispatchDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60021);
        intent.putExtra("curRoadName", roadNameModel.getCurRoadName());
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("CurrentRoadNameDispatchDisAction", "parseToAidlModel");
        return roadNameModel;
    }
}
