/*
 * Switches guidance between the main and the auxiliary road, sending the request model on versions
 * where isAtLeast500() holds and otherwise passing isAuxiliary to the native side-road call. The
 * request comes either from a model or from an Intent's EXTRA_TYPE. The JSON in the response data
 * is turned into a RspSwitchMainAndAuxiliaryRoadModel, and createIntent gives an intent carrying
 * EXTRA_STATE 0 only when a response exists with a resultCode other than 10000.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqSwitchMainAndAuxiliaryRoadModel;
import com.autonavi.amapauto.protocol.model.service.RspSwitchMainAndAuxiliaryRoadModel;

import org.json.JSONObject;

public class ReqSwitchMainAndAuxiliaryRoadTask extends BaseAction implements IntentProvider, ProtocolModelProvider {
    private static final String TAG = "SideRoadSwitchAction";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_STATE = "EXTRA_STATE";

    public boolean isAuxiliary = false;
    public ReqSwitchMainAndAuxiliaryRoadModel request = new ReqSwitchMainAndAuxiliaryRoadModel();

    public ReqSwitchMainAndAuxiliaryRoadTask() {
    }

    public ReqSwitchMainAndAuxiliaryRoadTask(ReqSwitchMainAndAuxiliaryRoadModel request) {
        this.setWaitForResult(true);
        this.request = request;
    }

    public ReqSwitchMainAndAuxiliaryRoadTask(Intent intent) {
        int type = intent.getIntExtra(EXTRA_TYPE, -1);
        // Only type 1 sets isAuxiliary; any other value, including -1 when the extra is missing,
        // makes it false, while the request keeps the raw type.
        this.isAuxiliary = (1 == type);
        this.request.setType(type);
    }


    @Override
    public ProtocolBaseModel parseToProtocolModel() {
        Logger2.logFormat(TAG, "parseToAidlModel");
        // Null when no response has been received yet; otherwise the parsed model.
        return getResponseData() == null ? null :  parseResponse();
    }

    @Override
    public Intent createIntent() {
        ALResponeData aidlData = getResponseData();
        Intent intent = null;
        // Returns null both when there is no response and when resultCode is 10000.
        if (null != aidlData && aidlData.resultCode != 10000) {
            intent = new Intent();
            intent.putExtra(EXTRA_STATE, 0);
        }

        return intent;
    }

    public final RspSwitchMainAndAuxiliaryRoadModel parseResponse() {
        ALResponeData aidlData = getResponseData();
        if (null == aidlData) {
            return null;
        }
        RspSwitchMainAndAuxiliaryRoadModel rspState = new RspSwitchMainAndAuxiliaryRoadModel();
        JSONObject json = JsonHeader.parseJsonToJsonObj(aidlData.jsonString);
        try {
            // If parsing throws, the exception is logged and the empty model created above is
            // returned instead of null.
            rspState = JsonLubeUtil.parseFromJson(json, RspSwitchMainAndAuxiliaryRoadModel.class);
        } catch (Exception e) {
            Logger2.logException(TAG, e.getMessage(), e);
        }
        return rspState;
    }

    @Override
    public boolean needsResponse() {
        return true;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast500()) {
            sendRequest(request);
        } else {
            int sessionId = getSessionId();
            AndroidProtocolExe.nativeSetSideRoadSwitch(sessionId, isAuxiliary);
        }
    }
}
