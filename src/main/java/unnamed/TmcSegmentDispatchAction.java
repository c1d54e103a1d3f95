/*
 * Switches a TMC dispatch setting. The model constructor or an Intent supplies an enable value.
 * execute stores enable == 1 in TmcDispatchConfig and then notifies the result, and
 * getProtocolModel wraps the original model in a success reply.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.TmcSegmentDispatchControlModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;

public class TmcSegmentDispatchAction extends BaseAction implements ProtocolModelProvider {

    public int enable;
    public TmcSegmentDispatchControlModel dispatchModel;

    public TmcSegmentDispatchAction(TmcSegmentDispatchControlModel dispatchModel) {
        this.enable = dispatchModel.getEnable();
        this.dispatchModel = dispatchModel;
        setNeedResult(true);
    }

    public TmcSegmentDispatchAction(Intent intent) {
        // A missing extra defaults to 1, so executing an action built from a bare Intent enables
        // dispatch. dispatchModel stays null on this path.
        this.enable = intent.getIntExtra("EXTRA_TMC_DISPATCH_ENABLE", 1);
    }

    public TmcSegmentDispatchAction() {
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ProtocolSuccessModel(this.dispatchModel);
    }

    @Override
    public void execute() {
        TmcDispatchConfig.setTmcDispatchEnabled(enable == 1);
        notifyResult();
    }
}
