package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspNotifyViaAndEndPoiInfoModel;

/**
 * Passes the via points and destination of the route (protocol 80187) on to the clients.
 */
public class ViaAndEndPoiInfoAction extends TaskBase implements ProtocolModelProvider {
    public RspNotifyViaAndEndPoiInfoModel model;

    public ViaAndEndPoiInfoAction(RspNotifyViaAndEndPoiInfoModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }
}
