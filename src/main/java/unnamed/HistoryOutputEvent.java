package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspHistoryOutputModel;

/**
 * Passes the history records from the native side (protocol 80161) on to the clients.
 */
public class HistoryOutputEvent extends TaskBase implements ProtocolModelProvider {
    public RspHistoryOutputModel model;

    public HistoryOutputEvent(RspHistoryOutputModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }
}
