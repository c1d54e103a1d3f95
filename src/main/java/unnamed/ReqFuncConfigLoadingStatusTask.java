package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqFuncConfigLoadingStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspFuncConfigLoadingStatusModel;

/**
 * Asks whether the navigation app has loaded its function configuration (broadcast 60054, model
 * 80154); the answer is RspFuncConfigLoadingStatusModel, or broadcast 60054 with its state.
 */
public class ReqFuncConfigLoadingStatusTask extends BaseAction3 {
    private static final String TAG = "ReqFuncConfigLoadingStatusTask";

    public ReqFuncConfigLoadingStatusModel request = new ReqFuncConfigLoadingStatusModel();

    public ReqFuncConfigLoadingStatusTask() {
        setNeedResponse(true);
    }

    public ReqFuncConfigLoadingStatusTask(ReqFuncConfigLoadingStatusModel request) {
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
        RspFuncConfigLoadingStatusModel result = parseResult();
        if (success && result != null) {
            return result;
        }
        return new ProtocolErrorModel(data == null ? 10032 : data.resultCode);
    }

    @Override
    public Intent createIntent() {
        RspFuncConfigLoadingStatusModel result = parseResult();
        if (result == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60054);
        intent.putExtra("state", result.getState());
        return intent;
    }

    /** The state in the response; null without a response, empty when it does not parse. */
    public final RspFuncConfigLoadingStatusModel parseResult() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        RspFuncConfigLoadingStatusModel result = new RspFuncConfigLoadingStatusModel();
        try {
            result = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(data.jsonString), RspFuncConfigLoadingStatusModel.class);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
        return result;
    }
}
