/*
 * Carries a request model for account info and exposes it two ways: as the protocol model itself,
 * or as an Intent whose only extra is KEY_TYPE 60040.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetAccountInfoModel;

public class GetAccountInfoAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public ReqGetAccountInfoModel request = new ReqGetAccountInfoModel();

    public GetAccountInfoAction(ReqGetAccountInfoModel model) {
        // Replaces the default model built by the field initializer; no copy is made.
        this.request = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.i("GetAccountInfoAction", "parseToAidlModel");
        return request;
    }

    @Override
    public Intent createIntent() {
        Logger2.i("GetAccountInfoAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60040);
        return intent;
    }
}
