/*
 * Sends a wipe state to the native side and turns the reply into an Intent or a protocol model.
 * The state comes from a SetWipeStateModel or the EXTRA_WIPE_STATE extra, or stays 0 with the
 * no-arg constructor. doAction sends a model when FeatureSwitch enables the new protocol and
 * otherwise makes the native call. A reply from getResponseData is either JSON, flagged by
 * isNewJsonResult and parsed by parseSetWipeStateModel, or a WipeStateData read field by field.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.WipeStateData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SetWipeStateModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class SetWipeStateTask extends BaseAction3 implements IntentProvider, ActionHandler {
    public int wipeState;

    public SetWipeStateTask() {
    }

    public SetWipeStateTask(SetWipeStateModel model) {
        wipeState = model.getWipeState();
    }

    public SetWipeStateTask(Intent intent) {
        // -1 when the Intent lacks the extra.
        wipeState = intent.getIntExtra("EXTRA_WIPE_STATE", -1);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public Intent createIntent() {
        ALResponeData responseData = getResponseData();
        // No reply yet gives null rather than an empty Intent.
        if (responseData == null) {
            return null;
        } else if (responseData.isNewJsonResult) {
            // Protocol id 12111 is set on both reply paths before the reply is read.
            this.setProtocolId(12111);
            SetWipeStateModel model = this.parseSetWipeStateModel();
            Intent intent = new Intent();
            // A missing model still returns an Intent, just without extras.
            if (model == null) {
                Logger.debug("SetWipeStateAction", "[parseToAidlModel] pareseToIntent setWipeStateModel == null");
                return intent;
            } else {
                boolean isSuccessed = responseData.isSuccessed;
                int operaSelect = model.getOperaSelect();
                // EXTRA_RESPONSE_CODE is 1 on success and 0 otherwise; EXTRA_WIPE_STATE carries
                // the reply's operaSelect, not the requested wipeState.
                intent.putExtra("EXTRA_RESPONSE_CODE", isSuccessed ? 1 : 0);
                intent.putExtra("EXTRA_WIPE_STATE", operaSelect);
                Logger.debug("SetWipeStateAction", "[parseToAidlModel]isSuccessed:{?};resultCode:{?};operaSelect:{?};", isSuccessed, model.getResultcode(), operaSelect);
                return intent;
            }
        } else {
            this.setProtocolId(12111);
            // The legacy reply is cast to WipeStateData; a null reply still yields an Intent with
            // response code 0 and wipe state 0.
            WipeStateData data = (WipeStateData) this.getResponseData();
            Intent intent = new Intent();
            if (data == null) {
                Logger.debug("SetWipeStateAction", "[parseToAidlModel] pareseToIntent data == null");
            }
            int responseCode = data != null && data.isSuccessed ? 1 : 0;
            int operaSelect = data != null ? data.operaSelect : 0;
            intent.putExtra("EXTRA_RESPONSE_CODE", responseCode);
            intent.putExtra("EXTRA_WIPE_STATE", operaSelect);
            int resultCode = data != null ? data.resultCode : 0;
            Logger.debug("SetWipeStateAction", "[parseToAidlModel]resultCode:{?};operaSelect:{?};", resultCode, operaSelect);
            return intent;
        }
    }

    @Override
    public void doAction() {
        Logger.debug("SetWipeStateAction", "[doAction]wipeState:{?}", wipeState);
        if (FeatureSwitch.isNewProtocolEnabled()) {
            SetWipeStateModel model = new SetWipeStateModel();
            model.setWipeState(wipeState);
            this.sendModel(model);
        } else {
            AndroidProtocolExe.nativeSetWipeState(this.getRequestId(), wipeState);
        }

    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger.debug("SetWipeStateAction", "[parseToAidlModel]");
        ProtocolBaseModel result;
        ALResponeData responseData = this.getResponseData();
        if (responseData != null && responseData.isNewJsonResult) {
            // Success returns the parsed model; failure returns a ProtocolErrorModel from
            // resultCode, a field this class does not declare and does not read from the reply.
            if (responseData.isSuccessed) {
                result = this.parseSetWipeStateModel();
            } else {
                Logger.debug("SetWipeStateAction", "[parseToAidlModel]resultCode:{?}", resultCode);
                result = new ProtocolErrorModel(resultCode);
            }
        } else {
            WipeStateData data = (WipeStateData) this.getResponseData();
            // Only a successful WipeStateData is copied into a new SetWipeStateModel; a null or
            // failed reply gives an error model.
            if (data != null && data.isSuccessed) {
                SetWipeStateModel model = new SetWipeStateModel();
                model.setResultcode(data.resultCode);
                model.setOperaSelect(data.operaSelect);
                model.setMsg(data.msg);
                Logger.debug("SetWipeStateAction", "[parseToAidlModel]resultCode:{?};operaSelect:{?};msg:{?}", model.getResultcode(), model.getOperaSelect(), model.getMsg());
                result = model;
            } else {
                result = new ProtocolErrorModel(resultCode);
                Logger.debug("SetWipeStateAction", "[parseToAidlModel]ProtocolErrorModel resultCode:{?}", resultCode);
            }
        }

        return result;
    }

    public final SetWipeStateModel parseSetWipeStateModel() {
        ALResponeData responseData = this.getResponseData();
        if (responseData == null) {
            return null;
        } else {
            JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);

            SetWipeStateModel model;
            // Any parse exception is logged and replaced by an empty SetWipeStateModel, so callers
            // get a default model instead of an exception.
            try {
                model = JsonModelConverter.parseFromJson(jsonObject, SetWipeStateModel.class);
            } catch (Exception e) {
                Logger.error("SetWipeStateAction", e.getMessage(), e);
                model = new SetWipeStateModel();
            }

            return model;
        }
    }
}
