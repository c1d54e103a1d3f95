package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.ResponseLogoutModel;

/**
 * Answers a logout request with its result.
 */
public class AutoLogoutResultAction extends TaskBase implements ProtocolModelProvider {
    public final boolean isSuccess;

    public AutoLogoutResultAction(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ResponseLogoutModel(Boolean.valueOf(isSuccess));
    }
}
