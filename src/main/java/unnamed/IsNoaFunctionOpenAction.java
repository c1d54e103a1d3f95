/*
 * Carries a request asking whether the NOA function is open and exposes it in two ways.
 * getProtocolModel returns the stored model unchanged, and createIntent returns a fresh Intent
 * whose only extra is KEY_TYPE 60031, with no model data in it.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqIsNOAFunctionOpenModel;

public class IsNoaFunctionOpenAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public ReqIsNOAFunctionOpenModel model;

    public IsNoaFunctionOpenAction(ReqIsNOAFunctionOpenModel reqIsNOAFunctionOpenModel) {
        new ReqIsNOAFunctionOpenModel();
        this.model = reqIsNOAFunctionOpenModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("IsNOAFunctionOpenAction", "parseToAidlModel");
        return this.model;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("IsNOAFunctionOpenAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60031);
        return intent;
    }
}
