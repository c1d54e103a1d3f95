/*
 * Action that sends a render-range request model through BaseAction.sendModel without expecting a
 * response. It cannot be cancelled, and the second constructor replaces the default model.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqARHudRenderRangeModel;

public class RenderRangeRequest extends BaseAction {
    public ReqARHudRenderRangeModel request = new ReqARHudRenderRangeModel();

    public RenderRangeRequest() {
        setNeedsResponse(false);
    }

    public RenderRangeRequest(ReqARHudRenderRangeModel reqARHudRenderRangeModel) {
        setNeedsResponse(false);
        this.request = reqARHudRenderRangeModel;
    }

    @Override
    public void send() {
        sendModel(this.request);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
