/*
 * Runs a navigation operation chosen by `actionType`: either as a protocol model on newer versions
 * or through direct native calls on older ones. The constructors decide whether a readiness check
 * is needed and whether a response is expected. `getProtocolModel` and `createIntent` turn the
 * outcome into a model or a result intent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class NaviOperaAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    public int actionType;
    public int operaType;

    public NaviOperaAction() {
        this.actionType = -1;
        this.operaType = 0;
    }

    @Override // unnamed.ProtocolModelProvider
    public ProtocolBaseModel getProtocolModel() {
        // On success the reply model carries the action type with operation type 0; on failure it
        // carries the stored error code.
        return this.success ? new NaviOperaModel(this.actionType, 0) : new ProtocolErrorModel(this.errorCode);
    }

    @Override // unnamed.IntentProvider
    public Intent createIntent() {
        ProtocolErrorModel parseErrorModel;
        ALResponeData responseData = getResponseData();
        // Without response data there is nothing to report, and callers get a null intent.
        if (responseData == null) {
            return null;
        }
        Intent intent = new Intent();
        if (responseData.isNewJsonResult) {
            parseErrorModel = parseErrorModel();
            // If the JSON cannot be parsed into an error model, the intent carries no refresh info
            // at all.
            if (parseErrorModel != null) {
                intent.putExtra("EXTRA_ROUTE_REFRESH_INFO", parseErrorModel.getErrorInfo());
            }
        } else {
            intent.putExtra("EXTRA_ROUTE_REFRESH_INFO", responseData.message);
        }
        return intent;
    }

    public final ProtocolErrorModel parseErrorModel() {
        ProtocolErrorModel protocolErrorModel;
        // Assumes response data is present; `createIntent` calls this only after its null check.
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(getResponseData().jsonString);
        try {
            protocolErrorModel = JsonLubeUtil.parseFromJson(jsonObject, ProtocolErrorModel.class);
        } catch (Exception e) {
            Logger2.error("NaviOperaAction", e.getMessage(), e);
            protocolErrorModel = null;
        }
        return protocolErrorModel;
    }

    @Override
    public void execute() {
        // When a readiness check is required and the native side is not ready, an error is
        // reported and nothing is sent.
        if (isReadyCheckRequired() && !AndroidProtocolExe.getReadyStatus()) {
            notifyError(10018);
        } else if (AutoVersion.isAtLeast460()) {
            sendModel(new NaviOperaModel(this.actionType, this.operaType));
        } else {
            switch (this.actionType) {
                // Legacy mapping: -1 is a general navi operation with 0, 0 stops guidance, 1 opens
                // the preview, 2 refreshes the route; other values do nothing.
                case -1:
                    AndroidProtocolExe.nativeNaviOpera(getRequestId(), 0);
                    return;
                case 0:
                    AndroidProtocolExe.nativeStopGuide(getRequestId());
                    return;
                case 1:
                    AndroidProtocolExe.nativeNaviPreview(getRequestId(), true);
                    return;
                case 2:
                    AndroidProtocolExe.nativeRefreshRoute(getRequestId());
                    return;
                default:
                    return;
            }
        }
    }

    public NaviOperaAction(int type) {
        this.operaType = 0;
        this.actionType = type;
        // Only route refresh (2) needs the native side to be ready before running.
        if (type == 2) {
            setReadyCheckRequired(true);
        }
        int currentType = this.actionType;
        // Stop (0) and refresh (2) are sent without waiting for a response; for example, type 1
        // sets need-response to true.
        setNeedResponse(!(currentType == 2 || currentType == 0));
    }

    public NaviOperaAction(Intent intent) {
        this.actionType = -1;
        this.operaType = 0;
        // A missing extra yields 0, not the default -1, so an intent without "actionType" is
        // treated as the stop action.
        this.actionType = intent.getIntExtra("actionType", 0);
        this.operaType = intent.getIntExtra("operaType", 0);
    }

    public NaviOperaAction(NaviOperaModel naviOperaModel) {
        this.actionType = -1;
        this.operaType = 0;
        this.operaType = naviOperaModel.getOperaType();
        this.actionType = naviOperaModel.getActionType();
        // Unlike the int constructor, this path always requires readiness and expects a response
        // for every action except 0.
        setReadyCheckRequired(true);
        setNeedResponse(this.actionType != 0);
    }
}
