package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAccountInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAccountInfoFromAutoModel;

/**
 * Asks for the account that the navigation app is signed in with (broadcast 60041, model 80141);
 * the answer is RspGetAccountInfoFromAutoModel, or broadcast 60041 with accountID and accountRole.
 */
public class ReqGetAccountInfoFromAutoTask extends BaseAction3 {
    private static final String TAG = "ReqGetAccountInfoFromAutoTask";

    public ReqGetAccountInfoFromAutoModel request = new ReqGetAccountInfoFromAutoModel();

    public ReqGetAccountInfoFromAutoTask() {
        setNeedResponse(true);
    }

    public ReqGetAccountInfoFromAutoTask(ReqGetAccountInfoFromAutoModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData data = getResponseData();
        RspGetAccountInfoFromAutoModel result = parseResult();
        if (success && result != null) {
            return result;
        }
        return new ProtocolErrorModel(data == null ? 10032 : data.resultCode);
    }

    @Override
    public Intent createIntent() {
        RspGetAccountInfoFromAutoModel result = parseResult();
        if (result == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60041);
        intent.putExtra("accountID", result.getAccountID());
        intent.putExtra("accountRole", result.getAccountRole());
        return intent;
    }

    /** The account in the response; null without a response, empty when it does not parse. */
    public final RspGetAccountInfoFromAutoModel parseResult() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        RspGetAccountInfoFromAutoModel result = new RspGetAccountInfoFromAutoModel();
        try {
            result = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(data.jsonString), RspGetAccountInfoFromAutoModel.class);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
        return result;
    }
}
