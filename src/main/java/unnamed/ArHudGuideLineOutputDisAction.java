/*
 * Wraps an AR HUD guide-line output response model so the dispatch framework can pass it on as a
 * protocol model. It has no intent form: createIntent only logs and returns null. isSupported
 * reports true unconditionally.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudGuideLineOutputModel;

public class ArHudGuideLineOutputDisAction extends BaseDispatchAction implements ActionHandler, IntentProvider {

    /**
     * The default instance is overwritten by the only constructor, so the field holds whatever
     * model was passed in, null included.
     */
    public RspArHudGuideLineOutputModel mAdGuideLineOutputModel = new RspArHudGuideLineOutputModel();

    public ArHudGuideLineOutputDisAction(RspArHudGuideLineOutputModel rspArHudGuideLineOutputModel) {
        this.mAdGuideLineOutputModel = rspArHudGuideLineOutputModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("ArHudGuideLineOutputDisAction", "parseToAidlModel");
        // Returns the held model as is, so later changes to that object are visible to whoever
        // reads this result.
        return mAdGuideLineOutputModel;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("ArHudGuideLineOutputDisAction", "pareseToIntent");
        return null;
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
