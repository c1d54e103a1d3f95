/*
 * Holds a destination-change request, sends it in execute, and reports the outcome either as a
 * protocol model or as an Intent with KEY_TYPE 60053 and a result code. Each constructor calls
 * setNeedResponse(true). getProtocolModel returns an error model when the inherited success flag
 * is false or no response data exists, otherwise the JSON response parsed by parseResponseModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGroupDestinationChangeModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGroupDestinationChangeModel;

import org.json.JSONObject;

public class GroupDestinationChangeAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    public ReqGroupDestinationChangeModel request;

    public GroupDestinationChangeAction() {
        request = new ReqGroupDestinationChangeModel();
        setNeedResponse(true);
    }

    public GroupDestinationChangeAction(Intent intent) {
        this.request = new ReqGroupDestinationChangeModel();
        setNeedResponse(true);
        // A missing operaSelect extra passes -1 to setOperaSelect.
        int opSel = intent.getIntExtra("operaSelect", -1);
        this.request.setOperaSelect(opSel);
        Logger2.i("GroupDestinationChangeAction", "[onReceive] receiveClientRequest GroupDestinationChangeAction Intent operaSelect = {?}", opSel);
    }

    @Override
    public void execute() {
        sendRequest(request);
    }

    public GroupDestinationChangeAction(ReqGroupDestinationChangeModel request) {
        this.request = new ReqGroupDestinationChangeModel();
        setNeedResponse(true);
        // The supplied model replaces the default created just before, so that default is
        // discarded.
        this.request = request;
    }

    @Override
    public boolean shouldWaitResponse() {
        // Returns false whatever needResponse is.
        return false;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.i("GroupDestinationChangeAction", "parseToAidlModel");
        ALResponeData alResponeData = getResponseData();
        ProtocolBaseModel model = null;
        // With no data the code is 10032. With data of a failed response, the data's own
        // resultCode is used.
        if (!success || alResponeData == null) {
            int code = 10032;
            if (alResponeData != null) {
                code = alResponeData.resultCode;
            }
            model = new ProtocolErrorModel(code);
        } else {
            // Reached only when success is true and data exists; the result can still be an empty
            // model if JSON parsing throws.
            model = parseResponseModel();
        }
        return model;
    }

    public final RspGroupDestinationChangeModel parseResponseModel() {
        ALResponeData alResponeData = getResponseData();
        if (alResponeData == null) {
            return null;
        }
        RspGroupDestinationChangeModel response = new RspGroupDestinationChangeModel();
        // Returns null only when there is no response data; if parsing throws, the error is logged
        // and the empty model created above is returned instead.
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(alResponeData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(jsonObject, RspGroupDestinationChangeModel.class);
        } catch (Exception e) {
            Logger2.e("GroupDestinationChangeAction", e.getMessage(), e);
            return response;
        }
    }

    @Override
    public Intent createIntent() {
        int code;
        Logger2.i("GroupDestinationChangeAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60053);
        // Unlike getProtocolModel, this does not check success: any response data present supplies
        // its resultCode, and 10032 is used only when data is missing or needResponse is false.
        if (needResponse && getResponseData() != null) {
            code = getResponseData().resultCode;
        } else {
            code = 10032;
        }
        intent.putExtra("resultCode", code);
        return intent;
    }
}
