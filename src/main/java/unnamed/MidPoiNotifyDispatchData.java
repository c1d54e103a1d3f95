/*
 * Wraps a RspNewMidPOIsInfoNotifyModel as a dispatchable task; getProtocolModel logs and hands
 * back that same instance for sending.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspNewMidPOIsInfoNotifyModel;

public class MidPoiNotifyDispatchData extends TaskBase implements ProtocolModelProvider {
    /**
     * The constructor replaces this default instance with its argument, which may be null.
     */
    public RspNewMidPOIsInfoNotifyModel poiInfo = new RspNewMidPOIsInfoNotifyModel();

    public MidPoiNotifyDispatchData(RspNewMidPOIsInfoNotifyModel poiInfo) {
        this.poiInfo = poiInfo;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("NewMidPOIsInfoNotifyDisAction", "parseToAidlModel");
        return poiInfo;
    }
}
