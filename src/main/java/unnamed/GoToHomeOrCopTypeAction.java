/*
 * Carries a go-to-page type taken from a GoToHomeOrCopType model and sends it, either as a
 * protocol model or through a native call depending on the running version. It then turns the
 * response back into a model. doAction issues the request, getProtocolModel is read once a
 * response is present, and parseGoToType handles JSON-style results.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class GoToHomeOrCopTypeAction extends BaseAction3 implements IntentProvider {
    public final String actionName = "GoToHomeOrCopTypeAction";
    public int goToPageType;

    public GoToHomeOrCopTypeAction(GoToHomeOrCopType goToHomeOrCopType) {
        this.goToPageType = goToHomeOrCopType.getmGoToPageType();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData responseData = getResponseData();
        // There are three outcomes. A JSON-style response yields the parsed model when
        // resultSuccess is set, otherwise an error model carrying errorCode. An older-style
        // successful response echoes the requested type back without reading the response.
        // Anything else, including a missing response, becomes an error model.
        if (responseData != null && responseData.isNewJsonResult) {
            return resultSuccess ? parseGoToType() : new ProtocolErrorModel(errorCode);
        } else if (responseData != null && responseData.isSuccessed) {
            return new GoToHomeOrCopType(this.goToPageType);
        } else {
            return new ProtocolErrorModel(errorCode);
        }
    }

    @Override
    public void doAction() {
        Logger2.debug("GoToHomeOrCopTypeAction", "[doAction] type:{?}", Integer.valueOf(this.goToPageType));
        // When AutoVersion.isAtLeast460() holds, the request goes out as a model object; otherwise
        // the native entry point is called directly with this action's request id and the type.
        if (AutoVersion.isAtLeast460()) {
            sendProtocolModel(new GoToHomeOrCopType(this.goToPageType));
        } else {
            AndroidProtocolExe.nativeGoToHomeOrCopType(getRequestId(), this.goToPageType);
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isSyncRequired() {
        return true;
    }

    public final GoToHomeOrCopType parseGoToType() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        // This is the fallback when JSON conversion throws: a model with type 0, not the type that
        // was requested. A null response gives null instead.
        GoToHomeOrCopType goToHomeOrCopType = new GoToHomeOrCopType(0);
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            return JsonModelConverter.parseFromJson(jsonObject, GoToHomeOrCopType.class);
        } catch (Exception e) {
            Logger2.error(GoToHomeOrCopTypeAction.class.getSimpleName(), e.getMessage(), e);
            return goToHomeOrCopType;
        }
    }
}
