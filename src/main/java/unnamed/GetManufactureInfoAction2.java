/*
 * Packages a manufacture-info request for both delivery paths. getProtocolModel hands back the
 * wrapped ReqGetManufactureInfoModel unchanged, while createIntent builds an intent whose only
 * extra is KEY_TYPE 60046.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetManufactureInfoModel;

public class GetManufactureInfoAction2 extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public ReqGetManufactureInfoModel request = new ReqGetManufactureInfoModel();

    /**
     * The argument replaces the instance from the field initializer, so passing null makes
     * getProtocolModel return null.
     */
    public GetManufactureInfoAction2(ReqGetManufactureInfoModel request) {
        this.request = request;
    }
    
    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("GetManufactureInfoAction", "parseToAidlModel");
        return request;
    }
    
    @Override
    public Intent createIntent() {
        Logger2.log("GetManufactureInfoAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60046);
        return intent;
    }
}
