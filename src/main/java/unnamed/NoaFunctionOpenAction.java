package unnamed;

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

    @Override
    public void execute() {
        // A JSON request (80124) builds the action with no model: the request's data is the model.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            model = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, RspIsNOAFunctionOpenModel.class);
        }
        sendModel(model);
    }
}
