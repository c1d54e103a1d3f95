package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqSpeedLimitSwitchStateNotifyModel;

/**
 * Asks the clients for the state of the speed limit switch (protocol 80075).
 */
public class Protocol80075Request extends TaskBase implements ProtocolModelProvider {
    public Protocol80075Request() {
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ReqSpeedLimitSwitchStateNotifyModel();
    }
}
