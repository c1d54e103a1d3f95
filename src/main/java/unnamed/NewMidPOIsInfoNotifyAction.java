/*
 * Notification action that sends a caller-supplied request and waits for a reply. Once a reply
 * arrives, getProtocolModel parses its JSON into RspNewMidPOIsInfoNotifyModel. Without a reply it
 * builds a ProtocolErrorModel.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqNewMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspNewMidPOIsInfoNotifyModel;

import org.json.JSONObject;

public class NewMidPOIsInfoNotifyAction extends BaseAction implements ProtocolModelProvider {
    //需要传参
    public ReqNewMidPOIsInfoNotifyModel request = new ReqNewMidPOIsInfoNotifyModel();

    /**
     * 带参数request
     */
    public NewMidPOIsInfoNotifyAction(ReqNewMidPOIsInfoNotifyModel request) {

        // Marking the action as needing a response makes getProtocolModel depend on hasResponse.
        setNeedResponse(true);

        this.request = request;
    }

    /**
     * This constructor keeps the default empty request model.
     */
    public NewMidPOIsInfoNotifyAction() {
        setNeedResponse(true);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void send() {
        sendRequest(request);
    }

    /**
     * send的响应数据模型
     */
    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.info("NewMidPOIsInfoNotifyAction", "parseToAidlModel");

        ProtocolBaseModel p;
        ALResponeData data = getResponseData();

        // Both hasResponse and the response data must be present for parsing to happen.
        if (hasResponse && data != null) {
            //有响应 -> 解析响应 -> 返回
            p = parseResponseModel();
        } else {
            //无响应 -> 错误 -> 返回
            int errorCode = (data != null ? data.resultCode : 10032);
            p = new ProtocolErrorModel((errorCode));
        }
        return p;
    }

    /**
     * 解析车机响应数据
     */
    public final RspNewMidPOIsInfoNotifyModel parseResponseModel() {
        ALResponeData data = getResponseData();
        // Returns null when no data exists, so a direct caller must check the result.
        if (data == null){
            return null;
        }
        //车机响应数据
        RspNewMidPOIsInfoNotifyModel responseModel = new RspNewMidPOIsInfoNotifyModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            // If parsing throws, the error is logged and the empty model created above is
            // returned.
            responseModel = JsonLubeUtil.parseFromJson(jsonObject, RspNewMidPOIsInfoNotifyModel.class);
        } catch (Exception e) {
            Logger2.error("NewMidPOIsInfoNotifyAction", e.getMessage(), e);
        }
        return responseModel;
    }

}
