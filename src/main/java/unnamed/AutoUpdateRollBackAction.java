/*
 * Carries an auto-update rollback request and turns its answer into either a protocol model or an
 * Intent. The request comes from a given model, a default model, or an Intent's operationType
 * extra, and execute hands it to sendResponse. getResponseModel parses the response data from
 * JSON; getProtocolModel and createIntent both call it.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspAutoUpdateRollBackModel;

import org.json.JSONObject;

public class AutoUpdateRollBackAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    public ReqAutoUpdateRollBackModel request = new ReqAutoUpdateRollBackModel();

    public AutoUpdateRollBackAction(ReqAutoUpdateRollBackModel request) {
        setResponseEnabled(true);
        this.request = request;
    }

    public AutoUpdateRollBackAction() {
        setResponseEnabled(true);
    }

    public AutoUpdateRollBackAction(Intent intent) {
        setResponseEnabled(true);
        // A missing operationType extra is stored as -1.
        int intExtra = intent.getIntExtra("operationType", -1);
        this.request.setOperationType(intExtra);
        Logger2.info("AutoUpdateRollBackAction", "[onReceive] receiveClientRequest AutoUpdateRollBackAction Intent operationType = {?}", intExtra);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel protocolModel;
        Logger2.info("AutoUpdateRollBackAction", "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        // Without a usable response, the error code is 10032 when there is no data at all;
        // otherwise it is the response's own resultCode.
        if (hasResponse && responseData != null) {
            protocolModel = getResponseModel();
        } else {
            protocolModel = new ProtocolErrorModel(responseData == null ? 10032 : responseData.resultCode);
        }
        return protocolModel;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void execute() {
        sendResponse(this.request);
    }

    @Override
    public Intent createIntent() {
        Logger2.info("AutoUpdateRollBackAction", "pareseToIntent");
        Intent intent = new Intent();
        // Each getResponseModel call parses the JSON again. With no response data, the Intent
        // carries no extras.
        if (getResponseModel() != null) {
            intent.putExtra("KEY_TYPE", 60035);
            intent.putExtra("operationType", getResponseModel().getOperationType());
            intent.putExtra("stateValue", getResponseModel().getStateValue());
        }
        return intent;
    }

    public final RspAutoUpdateRollBackModel getResponseModel() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RspAutoUpdateRollBackModel rspAutoUpdateRollBackModel = new RspAutoUpdateRollBackModel();
        JSONObject parseJsonToJsonObj = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            // A parse failure returns an empty model rather than null; null means only that no
            // response data exists.
            return JsonLubeUtil.parseFromJson(parseJsonToJsonObj, RspAutoUpdateRollBackModel.class);
        } catch (Exception e) {
            Logger2.error("AutoUpdateRollBackAction", e.getMessage(), e);
            return rspAutoUpdateRollBackModel;
        }
    }
}
