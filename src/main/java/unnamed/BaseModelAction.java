/*
 * Task whose protocol model is a newly constructed RequestSystemFontModel, created fresh on every
 * getProtocolModel call.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RequestSystemFontModel;

public class BaseModelAction extends TaskBase implements ProtocolModelProvider {
    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new RequestSystemFontModel();
    }
}
