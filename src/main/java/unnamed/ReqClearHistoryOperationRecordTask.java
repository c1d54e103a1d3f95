package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;

/**
 * Clears the user data of the navigation app: history, favourites and settings (broadcast 12202,
 * model 80042). The result goes back as RspReturnStatesofClearHistoryRecordModel, or as broadcast
 * 12206.
 */
public class ReqClearHistoryOperationRecordTask extends BaseAction3 {
    private static final String TAG = "ReqClearHistoryOperationRecordTask";

    public ReqClearHistoryOperationRecordModel request = new ReqClearHistoryOperationRecordModel();

    public ReqClearHistoryOperationRecordTask() {
        setNeedResponse(true);
    }

    public ReqClearHistoryOperationRecordTask(ReqClearHistoryOperationRecordModel request) {
        this();
        this.request = request;
    }

    @Override
    public void execute() {
        // A JSON request builds the task with no model: the request's data is the model.
        if (protocolTag instanceof AidlJsonDataHandler.ProtocolTag) {
            request = JsonLubeUtil.parseFromJson(((AidlJsonDataHandler.ProtocolTag) protocolTag).data, ReqClearHistoryOperationRecordModel.class);
        }
        sendModel(request);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData data = getResponseData();
        RspReturnStatesofClearHistoryRecordModel result = parseResult();
        if (success && result != null) {
            return result;
        }
        return new ProtocolErrorModel(data == null ? 10032 : data.resultCode);
    }

    @Override
    public Intent createIntent() {
        RspReturnStatesofClearHistoryRecordModel result = parseResult();
        if (result == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12206);
        intent.putExtra("clearHistoryState", result.getClearHistoryState());
        intent.putExtra("clearHistoryResultCode", result.getClearHistoryResultCode());
        return intent;
    }

    /** The result in the response; null without a response. */
    public final RspReturnStatesofClearHistoryRecordModel parseResult() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        RspReturnStatesofClearHistoryRecordModel result = new RspReturnStatesofClearHistoryRecordModel(success, data.resultCode);
        if (data.isNewJsonResult) {
            try {
                result = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(data.jsonString),
                        RspReturnStatesofClearHistoryRecordModel.class);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage(), e);
            }
        }
        return result;
    }
}
