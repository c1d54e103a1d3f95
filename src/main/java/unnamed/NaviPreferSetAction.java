/*
 * Sends a navigation-preference set request and turns the reply into a protocol model. send hands
 * the stored request to sendRequest, and getProtocolModel returns either an error model or the
 * parsed RspNaviPreferSetModel. Both constructors mark a response as required.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqNaviPreferSetModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspNaviPreferSetModel;

import org.json.JSONObject;

public class NaviPreferSetAction extends BaseAction implements ProtocolModelProvider {
    private static final String TAG = "NaviPreferSetAction";
    public ReqNaviPreferSetModel request = new ReqNaviPreferSetModel();

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.info(TAG, "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        if (!success || responseData == null) {
            // No response data gives error code 10032; a response that arrived without success
            // gives its own resultCode.
            return new ProtocolErrorModel(responseData == null ? 10032 : responseData.resultCode);
        }
        return parseResponse();
    }

    @Override
    public void send() {
        sendRequest(this.request);
    }

    @Override
    public boolean isResponseRequired() {
        return true;
    }

    public NaviPreferSetAction(ReqNaviPreferSetModel reqNaviPreferSetModel) {
        setResponseRequired(true);
        this.request = reqNaviPreferSetModel;
    }

    public final RspNaviPreferSetModel parseResponse() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RspNaviPreferSetModel rspNaviPreferSetModel = new RspNaviPreferSetModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            // If parsing throws, the empty model created above is returned rather than null.
            rspNaviPreferSetModel = JsonLubeUtil.parseFromJson(jsonObject, RspNaviPreferSetModel.class);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
        return rspNaviPreferSetModel;
    }

    public NaviPreferSetAction() {
        setResponseRequired(true);
    }
}
