/*
 * Builds a touch-beep on/off request, sends it as a protocol message and turns the reply into
 * either a response model or an Intent. The request model comes from a default instance, a
 * caller-supplied model, or an Intent extra, and every constructor marks the task as waiting for a
 * response. sendRequest has to run before getProtocolModel or createIntent give a useful result,
 * because both read the response data through parseResponse.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlTouchBeepModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspControlTouchBeepModel;

import org.json.JSONObject;

/**
 * 开关触屏音通知协议
 */
public class ReqControlTouchBeepTask extends BaseAction implements IntentProvider, ProtocolModelProvider {
    /**
     * Replaced by the model constructor; the other two constructors keep this default instance.
     */
    public ReqControlTouchBeepModel request = new ReqControlTouchBeepModel();

    public ReqControlTouchBeepTask() {
        setWaitResponse(true);
    }

    public ReqControlTouchBeepTask(ReqControlTouchBeepModel request) {
        setWaitResponse(true);
        this.request = request;
    }

    public ReqControlTouchBeepTask(Intent intent) {
        setWaitResponse(true);
        // A missing extra reads as false, so the request then carries false.
        boolean touchBeepState = intent.getBooleanExtra("touchBeepState", false);
        request.setTouchBeepState(touchBeepState);
        Logger2.debug("ControlTouchBeepAction", "[onReceive] receiveClientRequest ControlTouchBeepAction Intent touchBeepState = {?}", touchBeepState);
    }


    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("ControlTouchBeepAction", "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        // With no response data at all, the error model carries the fixed code 10032. With data
        // present but no success flag, it carries that response's own resultCode.
        return (this.success && responseData != null) ? parseResponse() : new ProtocolErrorModel((responseData != null) ? responseData.resultCode : 10032);
    }

    @Override
    public Intent createIntent() {
        Logger2.debug("ControlTouchBeepAction", "pareseToIntent");
        RspControlTouchBeepModel rspControlTBM = parseResponse();
        Logger2.debug("ControlTouchBeepAction", "pareseToIntent:{?}", rspControlTBM);
        // This is null only when no response data exists yet.
        if (rspControlTBM == null) {
            return null;
        }
        Intent i = new Intent();
        // Fixed type tag 60075, read back under KEY_TYPE.
        i.putExtra("KEY_TYPE", 60075);
        i.putExtra("touchBeepResult", rspControlTBM.getTouchBeepResult());
        return i;
    }

    @Override
    public void sendRequest() {
        sendProtocol(this.request);
    }

    public final RspControlTouchBeepModel parseResponse() {
        ALResponeData responseData = getResponseData();
        if (responseData == null)
            return null;

        // Created before parsing so that a parse exception still returns this empty model rather
        // than null.
        RspControlTouchBeepModel rspControlTouchBeepModel = new RspControlTouchBeepModel();
        JSONObject data = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            rspControlTouchBeepModel = JsonLubeUtil.parseFromJson(data, RspControlTouchBeepModel.class);
        } catch (Exception e) {
            Logger2.error("ControlTouchBeepAction", e.getMessage(), e);
        }

        return rspControlTouchBeepModel;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

}
