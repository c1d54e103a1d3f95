package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqNewQuerySavesModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspNewQuerySavesModel;

/**
 * Asks for the favourite POIs of the user (model 80139), at most maxCount of them; the answer is
 * RspNewQuerySavesModel.
 */
public class ReqNewQuerySavesTask extends BaseAction3 {
    private static final String TAG = "ReqNewQuerySavesTask";

    public ReqNewQuerySavesModel request = new ReqNewQuerySavesModel();

    public ReqNewQuerySavesTask() {
        setNeedResponse(true);
    }

    public ReqNewQuerySavesTask(ReqNewQuerySavesModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData data = getResponseData();
        if (success && data != null) {
            RspNewQuerySavesModel result = new RspNewQuerySavesModel();
            try {
                result = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(data.jsonString), RspNewQuerySavesModel.class);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage(), e);
            }
            return result;
        }
        return new ProtocolErrorModel(data == null ? 10032 : data.resultCode);
    }
}
