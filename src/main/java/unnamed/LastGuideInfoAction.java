/*
 * Wraps a request for the last guidance info. requestGuideInfo asks the native layer for it under
 * this action's request id, and getProtocolModel later turns the response held by BaseAction into
 * a GuideInfoModel or a ProtocolErrorModel.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.service.GuideInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class LastGuideInfoAction extends BaseAction implements ProtocolModelProvider {
    /**
     * Stays false for the no-argument constructor; only the request constructor sets it, and
     * isValid reports it.
     */
    public boolean valid = false;
    public RequestGuideInfoModel request;
    public LastGuideInfoAction()
    {
        super();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel guideInfoModel = null;
        ALResponeData mData = getResponseData();
        if (mData == null) {
            return null;
        }
        // New-style responses carry JSON. On success the JSON is parsed into GuideInfoModel, and a
        // parse exception is logged and leaves the result null. On failure, an error model carries
        // protocolId.
        if (mData != null && mData.isNewJsonResult) {
            if (mData.isSuccessed) {
                JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(mData.jsonString);
                try {
                    guideInfoModel = (ProtocolBaseModel) JsonLubeUtil.parseFromJson(jsonObject, GuideInfoModel.class);
                } catch (Exception e) {
                    Logger2.error("LastGuideInfoAction", e.getMessage(), e);
                }
            } else {
                guideInfoModel = new ProtocolErrorModel(protocolId);
            }
        } else {
            // Older responses are cast to GuideInfoProtocolData and converted through
            // ProtocolModelUtils, or become an error model when not successful.
            GuideInfoProtocolData guideInfoProtocolData = (GuideInfoProtocolData) getResponseData();
            guideInfoModel = (guideInfoProtocolData == null || !guideInfoProtocolData.isSuccessed) ? new ProtocolErrorModel(protocolId) : ProtocolModelUtils.toGuideInfoModel(guideInfoProtocolData);
        }
        return guideInfoModel;
    }

    @Override
    public void requestGuideInfo() {
        // The request is recorded for protocol checks only while test tooling is active, and this
        // happens before the native call.
        if (TestTools.isProtocolCheckRun() || TestTools.enabled) {
            recordRequest(request);
        }
        AndroidProtocolExe.getLastGuideInfo(getRequestId());
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    public LastGuideInfoAction(RequestGuideInfoModel requestGuideInfo)
    {
        super();
        valid = true;
        this.request = requestGuideInfo;
    }
}
