package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqARHudVirtualImageParamModel;

// 继承自动作基类
public class ArHudVirtualImageCommand extends BaseAction {
    public ReqARHudVirtualImageParamModel request = new ReqARHudVirtualImageParamModel();

    /**
     * Replaces the default request with the argument, so a null argument leaves request null.
     */
    public ArHudVirtualImageCommand(ReqARHudVirtualImageParamModel reqARHudVirtualImageParamModel) {
        setWaitForResult(false);
        this.request = reqARHudVirtualImageParamModel;
    }

    @Override
    public void execute() {
        sendRequest(this.request);
    }

    @Override
    public boolean needsResponse() {
        // Together with setWaitForResult(false), this makes the command fire-and-forget.
        return false;
    }

    public ArHudVirtualImageCommand() {
        setWaitForResult(false);
    }
}
