package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspGetPlateNumberModel;

/**
 * Passes the plate number from the native side (protocol 80149) on to the clients.
 */
public class PlateNumberAction extends TaskBase implements ProtocolModelProvider {
    public RspGetPlateNumberModel model;

    public PlateNumberAction(RspGetPlateNumberModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }
}
