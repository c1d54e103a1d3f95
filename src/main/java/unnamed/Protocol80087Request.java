package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqVoiceAssistantControlModel;

/**
 * Asks the car voice assistant for its control settings (protocol 80087).
 */
public class Protocol80087Request extends TaskBase implements ProtocolModelProvider {
    public Protocol80087Request() {
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ReqVoiceAssistantControlModel();
    }
}
