/*
 * Task holding a car hardware-status request type, which getProtocolModel wraps in a new
 * RequestCarHWStatusModel on every call.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RequestCarHWStatusModel;

public class RequestCarHwStatusAction extends TaskBase implements ProtocolModelProvider {
    /**
     * Set once by the constructor and passed unchanged into every model that getProtocolModel
     * builds.
     */
    public int requestType;

    /**
     * Create {@link RequestCarHwStatusAction} from requestType
     *
     * @param requestType request type
     */
    public RequestCarHwStatusAction(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new RequestCarHWStatusModel(requestType);
    }
}
