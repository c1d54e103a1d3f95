/*
 * Applies a navigation type, with a cruise type and an AR-exit flag, to the engine and reports the
 * result. The action is built from a SetNaviTypeModel, from an Intent, or empty. When
 * AutoVersion.isAtLeast460 holds, doAction sends a full model; otherwise it calls the older native
 * entry with naviType only. getProtocolModel reads the reply back as a protocol model and
 * createIntent as a reply Intent, and both branch on whether the response uses the new JSON form.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.NaviTypeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SetNaviTypeModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class SetNaviTypeAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    /**
     * 诱导类型
     */
    public int naviType;

    public int cruiseType;
    public int exitAR; // 是否退出AR导航页面

    @Override
    public boolean isResponseRequired() {
        return true;
    }

    public SetNaviTypeAction() {
    }

    public SetNaviTypeAction(SetNaviTypeModel naviTypeModel) {
        naviType = naviTypeModel.getNaviType();
        cruiseType = naviTypeModel.getCruiseType();
        exitAR = naviTypeModel.getExitAR();
    }

    public SetNaviTypeAction(Intent intent) {
        naviType = intent.getIntExtra("EXTRA_NAVI_TYPE", 0);
        cruiseType = intent.getIntExtra("EXTRA_CRUISE_TYPE", 0);
        // Missing extras default to 0 for both types and to -1 for exitAR.
        exitAR = intent.getIntExtra("exitAR", -1);
    }

    @Override
    public void doAction() {
        Logger2.debug("SetNaviTypeAction", "[doAction]naviType:{?},cruiseType:{?}", naviType, cruiseType);
        if (AutoVersion.isAtLeast460()) {
            SetNaviTypeModel model = new SetNaviTypeModel();
            model.setNaviType(naviType);
            model.setCruiseType(cruiseType);
            model.setExitAR(exitAR);
            nativeRequestAction(model);
        } else {
            AndroidProtocolExe.nativeSetNaviType(getRequestCode(), naviType);
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel protocolBaseModel;

        ALResponeData aidlResponeData = getResponseData();
        // A null response falls to the else branch, where casting null succeeds and an error model
        // with resultCode is returned.
        if (aidlResponeData != null && aidlResponeData.isNewJsonResult) {
            if (aidlResponeData.isSuccessed) {
                protocolBaseModel = parseNaviTypeModel();
            } else {
                Logger2.debug("SetNaviTypeAction", "[parseToAidlModel]resultCode:{?}", resultCode);
                protocolBaseModel = new ProtocolErrorModel(resultCode);
            }
        } else {
            // In the older form the response is expected to be a NaviTypeData, and only naviType
            // is copied into the returned model.
            NaviTypeData naviTypeData = (NaviTypeData) getResponseData();
            if (naviTypeData != null && naviTypeData.isSuccessed) {
                SetNaviTypeModel setNaviTypeModel = new SetNaviTypeModel();
                setNaviTypeModel.setNaviType(naviTypeData.naviType);
                protocolBaseModel = setNaviTypeModel;
            } else {
                Logger2.debug("SetNaviTypeAction", "[parseToAidlModel]error");
                protocolBaseModel = new ProtocolErrorModel(resultCode);
            }
        }
        return protocolBaseModel;
    }

    /**
     * Returns null only when there is no response. If JSON parsing throws, the empty model created
     * first is returned.
     */
    public final SetNaviTypeModel parseNaviTypeModel() {
        ALResponeData mAlResponeData = getResponseData();
        if (mAlResponeData == null) {
            return null;
        }

        SetNaviTypeModel iSearchResultModel = new SetNaviTypeModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(mAlResponeData.jsonString);
        try {
            iSearchResultModel = JsonLubeUtil.parseFromJson(jsonObject, SetNaviTypeModel.class);
        } catch (Exception e) {
            Logger2.error("SetNaviTypeAction", e.getMessage(), e);
        }

        return iSearchResultModel;
    }

    /**
     * Returns null when there is no response. Otherwise the protocol ID is set to 12112 in either
     * form before the extras are filled.
     */
    @Override
    public Intent createIntent() {
        boolean bResult = false;
        Intent intent = null;
        final ALResponeData mAlResponeData = getResponseData();
        if (mAlResponeData == null) {
            return null;
        }

        if (mAlResponeData.isNewJsonResult) {
            setProtocolId(12112);
            SetNaviTypeModel setNaviTypeModel = parseNaviTypeModel();

            intent = new Intent();
            // If no model is produced, an Intent without extras is returned.
            if (setNaviTypeModel == null) {
                Logger2.debug("SetNaviTypeAction", "[parseToAidlModel] pareseToIntent setNaviTypeModel == null");
                return intent;
            }

            bResult = mAlResponeData.isSuccessed;
            Logger2.debug("SetNaviTypeAction", "[pareseToIntent] isSuccessed:{?} naviType:{?} cruiseType:{?}", bResult, setNaviTypeModel.getNaviType(), setNaviTypeModel.getCruiseType());

            // 1 marks success and 2 marks failure.
            intent.putExtra("EXTRA_RESPONSE_CODE", bResult ? 1 : 2);
            intent.putExtra("EXTRA_NAVI_TYPE", setNaviTypeModel.getNaviType());
            intent.putExtra("EXTRA_CRUISE_TYPE", setNaviTypeModel.getCruiseType());
            intent.putExtra("exitAR", setNaviTypeModel.getExitAR());
        } else {
            setProtocolId(12112);

            // The older form echoes this action's requested naviType and exitAR rather than values
            // from the response, and it sends no cruise type.
            ALResponeData naviTypeData = getResponseData();
            if (naviTypeData != null) {
                Logger2.debug("SetNaviTypeAction", "[pareseToIntent]isSuccessed:{?}", naviTypeData.isSuccessed);
                bResult = naviTypeData.isSuccessed;
            }

            intent = new Intent();
            intent.putExtra("EXTRA_RESPONSE_CODE", bResult ? 1 : 2);
            intent.putExtra("EXTRA_NAVI_TYPE", naviType);
            intent.putExtra("exitAR", exitAR);
        }

        return intent;
    }
}
