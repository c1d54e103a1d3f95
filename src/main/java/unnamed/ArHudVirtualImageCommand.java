/*
 * Fire-and-forget command that sends one AR-HUD virtual-image parameter model. Both constructors
 * turn off waiting for a result, and execute sends whichever model the command holds at that
 * moment.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqARHudVirtualImageParamModel;

// 继承自动作基类
public class ArHudVirtualImageCommand extends BaseAction {
    public ReqARHudVirtualImageParamModel request = new ReqARHudVirtualImageParamModel();

    public ArHudVirtualImageCommand(ReqARHudVirtualImageParamModel reqARHudVirtualImageParamModel) {
        setWaitForResult(false);
        this.request = reqARHudVirtualImageParamModel;
    }

    @Override
    public void execute() {
        // A JSON request (80184) builds the command with no model: the request's data is the model.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            request = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqARHudVirtualImageParamModel.class);
        }
        // Without a JSON protocol tag, this sends the constructor's model, or the empty default
        // model left by the no-argument constructor.
        sendRequest(this.request);
    }

    @Override
    public boolean needsResponse() {
        return false;
    }

    public ArHudVirtualImageCommand() {
        setWaitForResult(false);
    }
}
