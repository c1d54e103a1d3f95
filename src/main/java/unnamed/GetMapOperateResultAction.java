/*
 * Builds a request for a map operation result, sends it, and turns the reply into either a result
 * model, an error model or an Intent of result fields. The request model comes from a constructor
 * argument, from the Intent's "requestType" extra, or stays the empty default. getProtocolModel
 * and createIntent both call getResultModel, which re-parses the current response data on each
 * call. Both therefore only give a real result once the base class holds response data.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetMapOperateResultModel;

import org.json.JSONObject;

public class GetMapOperateResultAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    /**
     * Pre-built so the Intent constructor can set the type on it; the model-taking constructor
     * replaces it with whatever is passed.
     */
    public ReqGetMapOperateResultModel requestModel = new ReqGetMapOperateResultModel();

    public GetMapOperateResultAction(ReqGetMapOperateResultModel requestModel) {
        this.setNeedResponse(true);
        this.requestModel = requestModel;
    }

    public GetMapOperateResultAction(Intent intent) {
        this.setNeedResponse(true);
        // A missing extra gives request type 0.
        int requestType = intent.getIntExtra("requestType", 0);
        this.requestModel.setRequestType(requestType);
        Logger2.debug("GetMapOperateResultAction", "[onReceive] receiveClientRequest GetMapOperateResultAction Intent requestType = {?}", requestType);
    }

    public GetMapOperateResultAction() {
        this.setNeedResponse(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("GetMapOperateResultAction", "parseToAidlModel");
        ALResponeData responseData = this.getResponseData();
        ProtocolBaseModel model = null;
        // A successful flag with no response data still falls through to an error model.
        if (this.success && responseData != null) {
            model = this.getResultModel();
        } else {
            if (responseData != null) {
                model = new ProtocolErrorModel(responseData.resultCode);
            } else {
                // 10032 is the fixed code used when no response data exists at all.
                model = new ProtocolErrorModel(10032);
            }
        }

        return model;
    }

    @Override
    public Intent createIntent() {
        Logger2.debug("GetMapOperateResultAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60058);
        // With no response data this is null, so the Intent carries only KEY_TYPE.
        RspGetMapOperateResultModel resultModel = this.getResultModel();
        if (resultModel != null) {
            intent.putExtra("cityName", resultModel.getCityName());
            intent.putExtra("districtName", resultModel.getDistrictName());
            intent.putExtra("entryLatitude", resultModel.getEntryLatitude());
            intent.putExtra("entryLongitude", resultModel.getEntryLongitude());
            intent.putExtra("latitude", resultModel.getLatitude());
            intent.putExtra("longitude", resultModel.getLongitude());
            intent.putExtra("phoneNumber", resultModel.getPhoneNumber());
            intent.putExtra("poiID", resultModel.getPoiID());
            intent.putExtra("poiName", resultModel.getPoiName());
        }

        return intent;
    }

    @Override
    public void sendRequest() {
        this.sendModel(this.requestModel);
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    public final RspGetMapOperateResultModel getResultModel() {
        RspGetMapOperateResultModel model = null;
        ALResponeData responseData = this.getResponseData();
        if (responseData != null) {
            // Built before parsing so that a parse exception returns this empty model rather than
            // null.
            model = new RspGetMapOperateResultModel();
            JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);

            try {
                // On success the parsed model replaces the empty one created above.
                model = JsonLubeUtil.parseFromJson(jsonObject, RspGetMapOperateResultModel.class);
            } catch (Exception e) {
                Logger2.error("GetMapOperateResultAction", e.getMessage(), e);
                return model;
            }
        }

        return model;
    }
}
