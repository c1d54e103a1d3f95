package unnamed;

import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;

/**
 * Answers a suggestion to avoid a traffic jam (broadcast 12106, model 30419): 1 takes the faster
 * route, 0 keeps the current one. The broadcast carries it as EXTRA_AVOID_TRAFFIC_JAM_CONTROL.
 */
public class AvoidJamOperaTask extends BaseAction3 {
    public AvoidJamOperaModel request = new AvoidJamOperaModel();

    public AvoidJamOperaTask() {
        setNeedResponse(true);
    }

    public AvoidJamOperaTask(AvoidJamOperaModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
