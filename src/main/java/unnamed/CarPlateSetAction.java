/*
 * Sends a car plate number to the navigation side and turns any reply into a protocol model. Each
 * constructor calls initMode first, so the needResponse flag follows AutoVersion.isAtLeast460()
 * before the plate is taken from an Intent extra or a request model. doAction uses that same check
 * to pick between sending the full request model and passing only the plate string to a native
 * call. Afterwards getProtocolModel reads the stored response and either parses its JSON into an
 * RspCarPlateInfoModel or wraps a result code in an error model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarPlateInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspCarPlateInfoModel;

import org.json.JSONObject;

/**
 * 设置车牌号
 */
public class CarPlateSetAction extends BaseAction implements ProtocolModelProvider {
    public ReqCarPlateInfoModel reqModel = new ReqCarPlateInfoModel();
    public String carPlateNumber;

    public CarPlateSetAction() {
        initMode();
    }

    /**
     * Whether a response is needed follows the navigation version at construction time.
     */
    public final void initMode() {
        if (AutoVersion.isAtLeast460()) {
            setNeedResponse(true);
        } else {
            setNeedResponse(false);
        }
    }

    public CarPlateSetAction(Intent intent) {
        initMode();
        // A missing extra leaves carPlateNumber null, and that null is copied into the request
        // model unchanged.
        carPlateNumber = intent.getStringExtra("CAR_PLATE_NUMBER");
        reqModel.setCarPlateNumber(carPlateNumber);
    }

    public CarPlateSetAction(ReqCarPlateInfoModel model) {
        initMode();
        reqModel = model;
        // A null model is still stored as reqModel, so the request sent later in doAction is null.
        carPlateNumber = model != null ? model.getCarPlateNumber() : null;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("CarPlateSetAction", "parseToAidlModel");
        ProtocolBaseModel infoModel;
        ALResponeData response = getResponseData();
        // succeeded is inherited state set elsewhere, and parsing needs both it and a stored
        // response. With no response the error is 10032; a failed response reports its own
        // resultCode.
        if (succeeded && response != null) {
            infoModel = parseRspCarPlate();
        } else {
            infoModel = new ProtocolErrorModel(response == null ? 10032 : response.resultCode);
        }
        return infoModel;
    }

    @Override
    public void doAction() {
        if (AutoVersion.isAtLeast460()) {
            // The request model path expects a reply, which matches setNeedResponse(true) from
            // initMode. The native path sends only the plate string, and no reply is awaited.
            sendRequest(reqModel);
        } else {
            AndroidProtocolExe.nativeCarPlateSet(carPlateNumber);
        }
    }

    public final RspCarPlateInfoModel parseRspCarPlate() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        RspCarPlateInfoModel model = new RspCarPlateInfoModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        // If parsing throws, the error is logged and the empty RspCarPlateInfoModel created above
        // is returned, not null.
        try {
            model = JsonLubeUtil.parseFromJson(jsonObject, RspCarPlateInfoModel.class);
        } catch (Exception e) {
            Logger2.error("CarPlateSetAction", e.getMessage(), e);
        }
        return model;
    }
}
