/*
 * Asks for the vehicle manufacturer information by sending a request model, then offers the answer
 * as a protocol model or as an Intent. Every constructor requires a response; dispatch sends the
 * request, and both reply methods rebuild the model from the stored response JSON each time they
 * are called.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetManufactureInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetManufactureInfoFromAutoModel;

import org.json.JSONObject;

public class ManufactureInfoAction extends BaseAction implements IntentProvider, ProtocolModelProvider {

    /**
     * 获取车的制造商信息的请求model
     */
    public ReqGetManufactureInfoFromAutoModel request = new ReqGetManufactureInfoFromAutoModel();

    public ManufactureInfoAction() {
        setNeedResponse(true);
    }

    /**
     * The supplied request replaces the default empty one and is sent as it is.
     */
    public ManufactureInfoAction(ReqGetManufactureInfoFromAutoModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    /**
     * The Intent's contents are ignored, so the default empty request is sent.
     */
    public ManufactureInfoAction(Intent intent) {
        setNeedResponse(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger.debug("GetManufactureInfoFromAutoAction", "parseToAidlModel");
        ALResponeData alResponeData = getResponseData();

        if (success && alResponeData != null) {
            return getResponseModel();
        }
        // With no response data at all the code is 10032; a failed call that did receive data
        // reports the response's own resultCode.
        int errorCode = alResponeData == null ? 10032 : alResponeData.resultCode;
        return new ProtocolErrorModel(errorCode);
    }

    @Override
    public boolean isResponseOptional() {
        return false;
    }

    /**
     * Returns null when there is no response data; the caller has to handle a missing Intent.
     */
    @Override
    public Intent createIntent() {
        Logger.debug("GetManufactureInfoFromAutoAction", "pareseToIntent");
        RspGetManufactureInfoFromAutoModel responseModel = getResponseModel();

        if (responseModel == null) {
            return null;
        }

        Intent aIntent = new Intent();
        aIntent.putExtra("KEY_TYPE", 60047);
        aIntent.putExtra("manufactureInfo", responseModel.getManufactureInfo());
        return aIntent;
    }

    @Override
    public void dispatch() {
        sendProtocol(this.request);
    }

    /**
     * Returns null without response data; if parsing throws, the empty model created first is
     * returned, so callers can get a model with no values set.
     */
    public final RspGetManufactureInfoFromAutoModel getResponseModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }

        RspGetManufactureInfoFromAutoModel model = new RspGetManufactureInfoFromAutoModel();
        JSONObject data = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            model = JsonLubeUtil.parseFromJson(data, RspGetManufactureInfoFromAutoModel.class);
        } catch (Exception e) {
            Logger.error("GetManufactureInfoFromAutoAction", e.getMessage(), e);
        }

        return model;
    }
}
