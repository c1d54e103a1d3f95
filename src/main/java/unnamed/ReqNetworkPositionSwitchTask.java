package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;

/**
 * Turns network positioning on or off (broadcast 13001, model 80115). The broadcast carries it as
 * EXTRA_AUTO_IS_OPEN_NETWORK_LOCATION, on when absent.
 */
public class ReqNetworkPositionSwitchTask extends BaseAction3 {
    public ReqNetworkPositionSwitchModel request = new ReqNetworkPositionSwitchModel();

    public ReqNetworkPositionSwitchTask() {
        setNeedResponse(true);
    }

    public ReqNetworkPositionSwitchTask(ReqNetworkPositionSwitchModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
