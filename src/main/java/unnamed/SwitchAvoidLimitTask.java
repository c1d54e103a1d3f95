package unnamed;

import com.autonavi.amapauto.protocol.model.client.SwitchAvoidLimitModel;

/**
 * Turns the avoidance of traffic restrictions on or off for route planning (model 30427).
 */
public class SwitchAvoidLimitTask extends BaseAction3 {
    public SwitchAvoidLimitModel request;

    public SwitchAvoidLimitTask(SwitchAvoidLimitModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
