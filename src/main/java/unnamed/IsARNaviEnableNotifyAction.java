/*
 * Sends an AR-navigation-enable notification model. The model constructor turns off the response.
 * doAction logs the flag when a model is present, then passes the field to sendModel either way.
 * An instance from the no-argument constructor therefore sends null.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspIsARNaviEnableNotifyModel;

public class IsARNaviEnableNotifyAction extends BaseAction3 {
    public RspIsARNaviEnableNotifyModel model;

    @Override
    public boolean isPersistent() {
        return false;
    }

    public IsARNaviEnableNotifyAction(RspIsARNaviEnableNotifyModel rspIsARNaviEnableNotifyModel) {
        setNeedResponse(false);
        this.model = rspIsARNaviEnableNotifyModel;
    }

    public IsARNaviEnableNotifyAction() {
    }

    @Override
    public void doAction() {
        RspIsARNaviEnableNotifyModel rspIsARNaviEnableNotifyModel = this.model;
        if (rspIsARNaviEnableNotifyModel != null) {
            Logger2.log("IsARNaviEnableNotifyAction", "doAction mRspIsARNaviEnableNotifyModel.getArNaviEnable() = {?}", rspIsARNaviEnableNotifyModel.getArNaviEnable());
        }
        sendModel(this.model);
    }
}
