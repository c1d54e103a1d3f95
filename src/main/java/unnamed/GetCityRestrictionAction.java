/*
 * Request for city traffic restrictions that always expects a response. sendRequest sends the
 * stored request model. After the reply arrives, getProtocolModel turns it into either a parsed
 * response model or an error model.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetCityRestrictionModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetCityRestrictionModel;

import org.json.JSONObject;

/**
 * 获取限行请求类
 */
public class GetCityRestrictionAction extends BaseAction implements ProtocolModelProvider {
    private static final String TAG = "GetCityRestrictionAction";
    /**
     * 请求
     */
    public ReqGetCityRestrictionModel request = new ReqGetCityRestrictionModel();

    /**
     * 获取限行协议构造函数
     *
     * @param request 限行请求
     */
    public GetCityRestrictionAction(ReqGetCityRestrictionModel request) {
        // Set in both constructors, so every instance waits for a reply.
        setResponseRequired(true);
        // Replaces the default model created at the field, and a null argument is stored as is.
        this.request = request;
    }

    /**
     * 获取限行协议默认构造函数
     */
    public GetCityRestrictionAction() {
        setResponseRequired(true);
    }

    /**
     * Gives error code 10032 when there is no response data; when data exists but success is
     * false, it uses the response's own resultCode.
     */
    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log(TAG, "parseToAidlModel");
        ALResponeData responeData = getResponseData();
        if (!success || responeData == null) {
            return new ProtocolErrorModel(responeData == null ? 10032 : responeData.resultCode);
        } else {
            return getResponseModel();
        }
    }

    @Override
    public boolean isCacheEnabled() {
        // Results are never cached, so every call goes out as a new request.
        return false;
    }

    @Override
    public void sendRequest() {

        sendRequestModel(this.request);
    }

    /**
     * Returns null only when there is no response data. If JSON parsing throws, the empty model
     * created first is returned instead.
     */
    public final RspGetCityRestrictionModel getResponseModel() {
        RspGetCityRestrictionModel restrictionModel = new RspGetCityRestrictionModel();
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            restrictionModel = JsonLubeUtil.parseFromJson(jsonObject, RspGetCityRestrictionModel.class);
        } catch (Exception e) {
            Logger2.logError(TAG, e.getMessage(), e);
        }
        return restrictionModel;
    }
}
