/*
 * Requests the activation state and turns the reply into either a protocol model or an Intent for
 * a client. send picks the model request or a native call depending on AutoVersion, and the reply
 * is later read back through getResponse. getProtocolModel and the new-JSON branch of createIntent
 * both decode the reply's JSON through parseActivateStatus, while older replies are read directly
 * from ActiveStateData fields. Both Intent paths write the activation state and device id under
 * the same two extra keys.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.ActiveStateData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqActivateStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspActivateStatusModel;

import org.json.JSONObject;

/**
 * 获取激活状态 action
 */
public class ActivateStatusAction extends BaseAction implements IntentProvider, ProtocolModelProvider {

    /**
     * Request used on the model path of send; the one-argument constructor replaces this default
     * instance.
     */
    public ReqActivateStatusModel request = new ReqActivateStatusModel();

    public ActivateStatusAction() {
        // Both constructors mark a response as expected, which getProtocolModel requires before it
        // parses instead of returning an error model.
        setNeedResponse(true);
    }

    public ActivateStatusAction(ReqActivateStatusModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    /**
     * The model request is used when AutoVersion.isAtLeast460(). Otherwise the native call is made,
     * keyed by this request id.
     */
    @Override
    public void send() {
        if (AutoVersion.isAtLeast460()) {
            sendRequest(request);
        } else {
            AndroidProtocolExe.nativeGetActiveState(getRequestId());
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log(TAG, "parseToAidlModel");
        ALResponeData responseData = getResponse();
        if (!needResponse || responseData == null) {
            // With no response the fixed code 10032 is reported; with a response but needResponse
            // false, the response's own resultCode is passed on.
            int result = (responseData == null) ? 10032 : responseData.resultCode;
            return new ProtocolErrorModel(result);
        }
        return parseActivateStatus();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public Intent createIntent() {
        ALResponeData resData = getResponse();
        if (resData == null) {
            // Unlike getProtocolModel, a missing response yields null here rather than an error
            // object.
            return null;
        }

        if (resData.isNewJsonResult) {
            Intent clientIntent = new Intent();
            RspActivateStatusModel responseObj = parseActivateStatus();
            // If parsing yields null, the Intent is still returned, only without extras.
            if (responseObj != null) {
                clientIntent.putExtra("EXTRA_ACTIVATE_STATE", responseObj.getActivateState());
                clientIntent.putExtra("EXTRA_DEVICE_ID", responseObj.getDeviceId());
            }
            return clientIntent;
        }

        // Replies without the new JSON flag must be ActiveStateData instances, or this cast throws
        // ClassCastException.
        ActiveStateData resData1 = (ActiveStateData) getResponse();

        Logger2.log(TAG, "pareseToIntent");
        Intent clientIntent = new Intent();
        if (resData1 != null) {
            Logger2.log(TAG, "mActiveState:{?} mDeviceId:{?}", resData1.mActiveState, resData1.mDeviceId);
            clientIntent.putExtra("EXTRA_ACTIVATE_STATE", resData1.mActiveState);
            clientIntent.putExtra("EXTRA_DEVICE_ID", resData1.mDeviceId);
        }
        return clientIntent;
    }
    
    private static final String TAG = "ActivateStatusAction";

    public final RspActivateStatusModel parseActivateStatus() {
        ALResponeData responseData = getResponse();
        if (responseData == null) {
            return null;
        }
        // Fallback result: if JSON mapping throws, this empty model is returned, so callers get
        // null only when there is no response at all.
        RspActivateStatusModel model = new RspActivateStatusModel();
        JSONObject jsonObj = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            model = JsonLubeUtil.parseFromJson(jsonObj, RspActivateStatusModel.class);
        } catch (Exception e) {
            Logger2.logError(TAG, e.getMessage(), e);
        }

        return model;
    }
}
