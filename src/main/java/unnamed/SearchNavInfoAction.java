/*
 * Sends a search-navigation request model and turns the reply into either a response model or an
 * error model. doAction sends the stored request through sendProtocolModel. Once response data is
 * available from BaseAction, getProtocolModel parses its JSON into RspSearchNavInfoModel if
 * isSuccess is set, and returns a ProtocolErrorModel otherwise. Both constructors mark the action
 * as needing a result, while shouldSendResponse returns false.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchNavInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspSearchNavInfoModel;

import org.json.JSONObject;

public class SearchNavInfoAction extends BaseAction implements ProtocolModelProvider {

    /**
     * Starts as an empty model; the one-argument constructor replaces it with whatever it is
     * given, null included, and doAction sends that value unchanged.
     */
    public ReqSearchNavInfoModel request = new ReqSearchNavInfoModel();

    public SearchNavInfoAction(ReqSearchNavInfoModel request) {
        setNeedResult(true);
        this.request = request;
    }

    @Override
    public boolean shouldSendResponse() {
        return false;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("SearchNavInfoAction", "parseToAidlModel");

        ALResponeData responeData = getResponseData();
        // With no response data the error code is 10032. With data present but isSuccess false,
        // the code is copied from the data's resultCode.
        return (isSuccess && responeData != null) ? parseResponse() : new ProtocolErrorModel((null == responeData ? 10032 : responeData.resultCode));
    }

    @Override
    public void doAction() {
        sendProtocolModel(request);
    }

    /**
     * If parsing throws, the empty RspSearchNavInfoModel created first is returned instead of
     * null. Null comes back only when there is no response data, or when parseFromJson itself
     * returns null.
     */
    public final RspSearchNavInfoModel parseResponse() {
        ALResponeData jni_response_data = getResponseData();
        if (null == jni_response_data) {
            return null;
        }
        RspSearchNavInfoModel rspModel = new RspSearchNavInfoModel();
        JSONObject respJson = JsonHeader.parseJsonToJsonObj(jni_response_data.jsonString);

        try {
            rspModel = JsonLubeUtil.parseFromJson(respJson, RspSearchNavInfoModel.class);

        } catch (Exception e) {
            Logger2.error("SearchNavInfoAction", e.getMessage(), e);
        }

        return rspModel;
    }

    public SearchNavInfoAction() {
        setNeedResult(true);
    }
}
