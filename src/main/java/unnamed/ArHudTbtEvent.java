package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudTBTInfoOutputModel;

/**
 * Passes the AR HUD turn-by-turn info from the native side (protocol 80176) on to the clients.
 */
public class ArHudTbtEvent extends TaskBase implements ProtocolModelProvider {
    public RspArHudTBTInfoOutputModel model;

    public ArHudTbtEvent(RspArHudTBTInfoOutputModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }
}
