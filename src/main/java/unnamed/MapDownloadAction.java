/*
 * Sends a map-download request as JSON and converts the reply into RspMapDownloadModel. doAction
 * logs and sends either the request model given to the constructor or an empty one from the
 * no-argument constructor. getProtocolModel then returns the parsed reply when the inherited
 * success flag is set and data exists, and an error model otherwise. isAsync reports false.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapDownloadModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspMapDownloadModel;

import org.json.JSONObject;

public class MapDownloadAction extends BaseAction implements ProtocolModelProvider {
    public ReqMapDownloadModel request = new ReqMapDownloadModel();

    public MapDownloadAction(ReqMapDownloadModel reqMapDownloadModel) {
        setUseJsonProtocol(true);
        this.request = reqMapDownloadModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("MapDownloadAction", "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        if (this.success && responseData != null) {
            return parseResponseModel();
        }
        // Missing response data maps to the fixed code 10032; otherwise the reply's resultCode is
        // kept.
        return new ProtocolErrorModel(responseData == null ? 10032 : responseData.resultCode);
    }

    @Override
    public void doAction() {
        // The request must be non-null here, because its toString is called for the log line.
        Logger2.debug("MapDownloadAction", "doAction mReqMapDownloadModel={?}", this.request.toString());
        sendJsonRequest(this.request);
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    public final RspMapDownloadModel parseResponseModel() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RspMapDownloadModel rspMapDownloadModel = new RspMapDownloadModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            // A parse failure is logged and the empty model created above is returned.
            rspMapDownloadModel = JsonLubeUtil.parseFromJson(jsonObject, RspMapDownloadModel.class);
        } catch (Exception e) {
            Logger2.error("MapDownloadAction", e.getMessage(), e);
        }
        return rspMapDownloadModel;
    }

    public MapDownloadAction() {
        setUseJsonProtocol(true);
    }
}
