/*
 * Carries a cruise setting, as a type number and an on/off value, from an Intent or a
 * CruisePlayTypeModel into a request, and builds a CruisePlayTypeModel from the reply. doAction
 * sends the pair as a model when AutoVersion.isAtLeast460() holds, and through
 * AndroidProtocolExe.nativeSetSetting otherwise. getProtocolModel then reads getResponseData() in
 * one of two reply formats.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;

import org.json.JSONObject;

public class CruiseSettingAction extends BaseAction implements ProtocolModelProvider {
    public int settingType;
    public boolean settingValue;

    public CruiseSettingAction() {
        setNeedResponse(true);
    }

    public CruiseSettingAction(Intent intent) {
        // Only KEY_TYPE 10064, or 12006 with EXTRA_SETTING_TYPE 1, fills the fields; any other
        // intent leaves settingType at 0 and settingValue false. Unlike the other constructors,
        // this one never calls setNeedResponse(true).
        int keyType = intent.getIntExtra("KEY_TYPE", 0);
        if (keyType != 10064) {
            if (keyType == 12006 && intent.getIntExtra("EXTRA_SETTING_TYPE", 0) == 1) {
                this.settingType = 20;
                this.settingValue = intent.getBooleanExtra("EXTRA_SETTING_RESULT", false);
                // The logged value is inverted: true is logged as 0 and false as 1.
                StatisticsLog.logBroadcastParam(12006, -1, this.settingValue ? 0 : 1);
                return;
            }
            return;
        }
        this.settingType = intent.getIntExtra("EXTRA_TYPE", 0);
        if (this.settingType == 4) {
            this.settingType = 10;
        }
        // EXTRA_OPERA 0 means true and any other number means false. For example, 1 gives false,
        // which the next line logs as 1.
        this.settingValue = intent.getIntExtra("EXTRA_OPERA", 0) == 0;
        StatisticsLog.logBroadcastParam(10064, this.settingType, !this.settingValue ? 1 : 0);
    }

    public CruiseSettingAction(CruisePlayTypeModel cruisePlayTypeModel) {
        this.settingType = cruisePlayTypeModel.getNaviCruiseType();
        this.settingValue = cruisePlayTypeModel.getOperaType() == 0;
        setNeedResponse(true);
    }

    @Override
    public void doAction() {
        Logger.log("SettingViewAction", "doAction settingType:{?} settingValue:{?}", Integer.valueOf(this.settingType), Boolean.valueOf(this.settingValue));
        if (AutoVersion.isAtLeast460()) {
            CruisePlayTypeModel cruisePlayTypeModel = new CruisePlayTypeModel(this.settingType);
            // Reverses the constructors' mapping, true to 0 and false to 1, so an action built
            // from a model sends back the same operation type.
            cruisePlayTypeModel.setOperaType(!this.settingValue ? 1 : 0);
            sendModel(cruisePlayTypeModel);
            return;
        }
        AndroidProtocolExe.nativeSetSetting(getProtocolId(), this.settingType, this.settingValue);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData data = getResponseData();
        if (data != null) {
            Logger.log("SettingViewAction", "ALResponeData resultCode:{?} isSuccessed:{?}", Integer.valueOf(data.resultCode), Boolean.valueOf(succeeded));
            if (data.isNewJsonResult) {
                return parseNewJsonResult();
            }
            // Older reply format: resultCode is passed as the model's constructor argument, and
            // success becomes 1 while failure becomes 2.
            CruisePlayTypeModel cruisePlayTypeModel = new CruisePlayTypeModel(data.resultCode);
            cruisePlayTypeModel.setIsSuccess(data.isSuccessed ? 1 : 2);
            return cruisePlayTypeModel;
        }
        Logger.log("SettingViewAction", "ALResponeData null");
        return null;
    }

    /**
     * Reached only from getProtocolModel, after its null check on the response data. If parsing
     * throws, the error is logged and a model built with 0 is returned instead.
     */
    public final CruisePlayTypeModel parseNewJsonResult() {
        CruisePlayTypeModel cruisePlayTypeModel = new CruisePlayTypeModel(0);
        JSONObject parseJsonToJsonObj = JsonHeader.parseJsonToJsonObj(getResponseData().jsonString);
        try {
            return JsonLubeUtil.parseFromJson(parseJsonToJsonObj, CruisePlayTypeModel.class);
        } catch (Exception e) {
            Logger.logError("SettingViewAction", e.getMessage(), e);
            return cruisePlayTypeModel;
        }
    }
}
