package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficLightsCountdownInfoModel;

/**
 * Passes the countdown of the traffic lights ahead (protocol 80189) on to the clients.
 */
public class TrafficLightsCountdownEvent extends TaskBase implements ProtocolModelProvider {
    public RspTrafficLightsCountdownInfoModel model;

    public TrafficLightsCountdownEvent(RspTrafficLightsCountdownInfoModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }
}
