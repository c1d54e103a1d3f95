/*
 * Carries a charging-station info response model for dispatch. getProtocolModel returns the model
 * passed in, and createIntent produces no Intent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspRevealingResCharingStaInfoModel;

/**
 * 展示充电桩信息
 */
public class RevealingResCharingStaInfoAction extends BaseDispatchAction implements ActionHandler, IntentProvider {
    public RspRevealingResCharingStaInfoModel model;

    /**
     * The new model is overwritten at once, so the field holds exactly the argument, null
     * included.
     */
    public RevealingResCharingStaInfoAction(RspRevealingResCharingStaInfoModel model) {
        this.model = new RspRevealingResCharingStaInfoModel();
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("RevealingResCharingStaInfoDisAction", "parseToAidlModel");
        return model;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("RevealingResCharingStaInfoDisAction", "pareseToIntent");
        return null;
    }
}
