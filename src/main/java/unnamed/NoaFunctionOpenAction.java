package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.RspIsNOAFunctionOpenModel;

/**
 * The client answers whether navigate-on-autopilot is on (broadcast 60031, model 80124), after
 * the navigation app asked with IsNoaFunctionOpenAction.
 */
public class NoaFunctionOpenAction extends BaseAction3 {
    public RspIsNOAFunctionOpenModel model = new RspIsNOAFunctionOpenModel();

    public NoaFunctionOpenAction() {
        setNeedResponse(false);
    }

    public NoaFunctionOpenAction(RspIsNOAFunctionOpenModel model) {
        this();
        this.model = model;
    }

    public NoaFunctionOpenAction(Intent intent) {
        this();
        model.setNoaFunctionOpen(intent.getBooleanExtra("noaFunctionOpen", false));
    }

    @Override
    public void execute() {
        sendModel(model);
    }
}
