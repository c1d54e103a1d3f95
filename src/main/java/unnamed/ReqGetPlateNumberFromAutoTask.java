/*
 * Task that asks the car side for its plate number and waits for the reply. sendRequest sends the
 * request model. When response data arrives, getResponseModel parses its JSON into a response
 * model, which both getProtocolModel and createIntent use. Every constructor turns on needing a
 * response, and isAsync reports false.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetPlateNumberFromAutoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetPlateNumberFromAutoModel;

import org.json.JSONObject;

/**
 * 从车机获取车牌号action
 */
public class ReqGetPlateNumberFromAutoTask extends BaseAction3 implements ActionHandler, IntentProvider {
    public ReqGetPlateNumberFromAutoModel request =new ReqGetPlateNumberFromAutoModel ();
    public ReqGetPlateNumberFromAutoTask() {
        setNeedResponse(true);
    }
    public ReqGetPlateNumberFromAutoTask(ReqGetPlateNumberFromAutoModel request) {
        setNeedResponse(true);
        this.request = request;

    }

    /**
     * The intent is not read; the task keeps the default empty request.
     */
    public ReqGetPlateNumberFromAutoTask(Intent intent){
        super();
        setNeedResponse(true);
    }
    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.info("GetPlateNumberFromAutoAction","parseToAidlModel");
        ALResponeData responeData = getResponseData();
        ProtocolBaseModel responseModel;
        if (success && responeData != null) {
            responseModel = getResponseModel();
        } else {
            // 10032 is used when no response data arrived at all. Otherwise the response's own
            // result code is passed on, even when success is false.
            int code = responeData == null ? 10032 : responeData.resultCode;
            responseModel = new ProtocolErrorModel(code);
        }
        return responseModel;
    }

    @Override
    public Intent createIntent() {
        Logger2.info("GetPlateNumberFromAutoAction","pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60049);
        RspGetPlateNumberFromAutoModel response = getResponseModel();
        if (response != null) {
            // With no response data, the plateNumber extra is left out entirely.
            intent.putExtra("plateNumber",response.getPlateNumber());
        }
        return intent;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void sendRequest() {
        send(request);
    }
    /**
     * Parses afresh on every call, so each call returns a different object. With no response data
     * it returns null. If parsing throws, the empty model created first is returned instead, with
     * its fields unset.
     */
    public final RspGetPlateNumberFromAutoModel  getResponseModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }
        RspGetPlateNumberFromAutoModel responseModel = new RspGetPlateNumberFromAutoModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            responseModel = JsonModelConverter.parseFromJson(jsonObject, RspGetPlateNumberFromAutoModel.class);
        } catch (Exception e) {
            Logger2.error("GetPlateNumberFromAutoAction",e.getMessage(),e);
        }
        return responseModel;
    }
}
