/*
 * Requests the commuting status through sendModel and marks the action as needing a result. Once a
 * response is stored, getProtocolModel and createIntent both rebuild an RspCommutingStatusModel
 * from the response JSON through getStatusModel. The first returns that model or an error model;
 * the second wraps its commutingStatus in an intent with KEY_TYPE 60033.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqCommutingStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspCommutingStatusModel;

import org.json.JSONObject;

public class CommutingStatusAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    public ReqCommutingStatusModel request;

    public CommutingStatusAction() {
        this.request = new ReqCommutingStatusModel();
        setNeedsResult(true);
    }

    /**
     * The intent's extras are not read; the request is always a fresh model.
     */
    public CommutingStatusAction(Intent intent) {
        this.request = new ReqCommutingStatusModel();
        setNeedsResult(true);
    }

    /**
     * The freshly built model is replaced by the given one, so doAction sends the caller's
     * instance.
     */
    public CommutingStatusAction(ReqCommutingStatusModel reqCommutingStatusModel) {
        this.request = new ReqCommutingStatusModel();
        setNeedsResult(true);
        this.request = reqCommutingStatusModel;
    }

    @Override
    public void doAction() {
        sendModel(this.request);
    }

    @Override
    public boolean isDirectMode() {
        return false;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.info("CommutingStatusAction", "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        // A false success flag or a missing response gives an error model: 10032 when there is no
        // response, otherwise the response's resultCode.
        return (!this.success || responseData == null) ? new ProtocolErrorModel(responseData == null ? 10032 : responseData.resultCode) : getStatusModel();
    }

    @Override
    public Intent createIntent() {
        RspCommutingStatusModel statusModel = getStatusModel();
        Logger2.info("CommutingStatusAction", "pareseToIntent:{?}", statusModel);
        if (statusModel == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60033);
        intent.putExtra("commutingStatus", statusModel.getCommutingStatus());
        return intent;
    }

    /**
     * Returns null only when there is no response data; a parse failure is logged and yields the
     * empty model, so createIntent still builds an intent.
     */
    public final RspCommutingStatusModel getStatusModel() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RspCommutingStatusModel statusModel = new RspCommutingStatusModel();
        JSONObject parseJsonStrToJsonObj = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(parseJsonStrToJsonObj, RspCommutingStatusModel.class);
        } catch (Exception e) {
            Logger2.error("CommutingStatusAction", e.getMessage(), e);
            return statusModel;
        }
    }
}
