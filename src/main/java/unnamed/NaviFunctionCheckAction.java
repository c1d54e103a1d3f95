/*
 * Sends a navigation function-check request and turns its reply into a protocol model. sendRequest
 * dispatches the request given to the constructor, or a default empty one. Afterwards,
 * getProtocolModel reads the inherited success flag and response data to return either a parsed
 * RspNaviFunctionCheckModel or a ProtocolErrorModel. Retries are turned off.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqNaviFunctionCheckModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspNaviFunctionCheckModel;

import org.json.JSONObject;

public class NaviFunctionCheckAction extends BaseAction implements ProtocolModelProvider {

    public ReqNaviFunctionCheckModel request = new ReqNaviFunctionCheckModel();


    public NaviFunctionCheckAction(ReqNaviFunctionCheckModel request) {
        setActive(true);
        this.request = request;
    }


    public NaviFunctionCheckAction() {
        setActive(true);
    }

    /**
     * @return 协议Model数据
     */
    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("NaviFunctionCheckAction", "parseToAidlModel");
        //无返回则默认失败
        ALResponeData response = getResponseData();
        if (success && response != null) {
            //有返回，解析后返回
            return parseResponse();
        } else {
            //请求失败，返回错误ProtocolErrorModel
            return new ProtocolErrorModel(response == null ? 10032 : response.resultCode);
        }
    }

    /**
     * Returns null only when there is no response data. If JSON conversion throws, it logs the
     * error and returns the empty model created first.
     */
    public final RspNaviFunctionCheckModel parseResponse() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }

        RspNaviFunctionCheckModel response = new RspNaviFunctionCheckModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            response = JsonLubeUtil.fromJson(jsonObject, RspNaviFunctionCheckModel.class);
        } catch (Exception e) {
            Logger2.logError("NaviFunctionCheckAction", e.getMessage(), e);
        }
        return response;
    }

    @Override
    public void sendRequest() {
        dispatchRequest(request);
    }


    @Override
    public boolean isRetryable() {
        // Tells the base action logic not to resend this request.
        return false;
    }
}
