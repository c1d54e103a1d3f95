/*
 * Asks whether AR navigation is enabled by giving the dispatcher a new, empty
 * ReqIsARNaviEnableModel on every call.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqIsARNaviEnableModel;

/**
 * ar导航是否开启
 */
public class ArNaviEnableRequestAction extends BaseDispatchAction implements IntentProvider {
    @Override
    public ProtocolBaseModel getProtocolModel() {
        return new ReqIsARNaviEnableModel();
    }
}
