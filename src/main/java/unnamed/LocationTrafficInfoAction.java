/*
 * Requests traffic information ahead of the current location and exposes the reply both as a
 * protocol model and as an Intent extra. doAction uses the JSON request where
 * AutoVersion.isAtLeast470 holds and the older native call otherwise, sending the stored distance
 * and broadcast flag either way. Replies arrive either as new-style JSON, which is parsed into
 * FrontTrafficRadioModel, or as a TrafficInfoData whose trafficMessage is copied out. The action
 * asks to be kept alive.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.service.FrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class LocationTrafficInfoAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    /**
     * Sent as the request's TTS broadcast value, with frontDistance as its front distance, on both
     * request paths.
     */
    public int ttsBroadcast = 0;
    public int frontDistance = 0;

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            Logger2.debug("LocationTrafficInfoAction", "ALResponeData == NULL");
            return null;
        } else if (responseData.isSuccessed) {
            if (responseData.isNewJsonResult) {
                return parseResponseModel();
            }
            // Non-JSON replies must be TrafficInfoData; any other subclass throws
            // ClassCastException at this cast.
            TrafficInfoData trafficInfoData = (TrafficInfoData) responseData;
            FrontTrafficRadioModel frontTrafficRadioModel = new FrontTrafficRadioModel();
            frontTrafficRadioModel.setTrafficInfo(trafficInfoData.trafficMessage);
            return frontTrafficRadioModel;
        } else {
            return new ProtocolErrorModel(this.errorCode);
        }
    }

    @Override
    public Intent createIntent() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            Logger2.debug("LocationTrafficInfoAction", "ALResponeData == NULL");
            return null;
        } else if (responseData.isNewJsonResult) {
            FrontTrafficRadioModel parseResponseModel = parseResponseModel();
            Intent intent = new Intent();
            intent.putExtra("EXTRA_LOCATION_TRAFFIC_INFO", parseResponseModel.getTrafficInfo());
            return intent;
        } else {
            TrafficInfoData trafficInfoData = (TrafficInfoData) responseData;
            Intent intent = new Intent();
            intent.putExtra("EXTRA_LOCATION_TRAFFIC_INFO", trafficInfoData.trafficMessage);
            return intent;
        }
    }

    @Override
    public void doAction() {
        if (AutoVersion.isAtLeast470()) {
            RequestFrontTrafficRadioModel requestFrontTrafficRadioModel = new RequestFrontTrafficRadioModel();
            requestFrontTrafficRadioModel.setiFrontDistance(this.frontDistance);
            requestFrontTrafficRadioModel.setTtsBroadcast(this.ttsBroadcast);
            sendJsonRequest(requestFrontTrafficRadioModel);
            return;
        }
        AndroidProtocolExe.nativeSearchLocationTrafficInfo(getRequestId(), this.frontDistance, this.ttsBroadcast);
    }

    @Override
    public boolean shouldKeepAlive() {
        return true;
    }

    public final FrontTrafficRadioModel parseResponseModel() {
        // responseData is read without a null check, so callers must check it first, as both
        // callers here do. A parse exception leaves the empty model created on the next line.
        ALResponeData responseData = getResponseData();
        FrontTrafficRadioModel frontTrafficRadioModel = new FrontTrafficRadioModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            frontTrafficRadioModel = JsonLubeUtil.parseFromJson(jsonObject, FrontTrafficRadioModel.class);
        } catch (Exception e) {
            Logger2.error("LocationTrafficInfoAction", e.getMessage(), e);
        }
        return frontTrafficRadioModel;
    }

    public LocationTrafficInfoAction() {
    }

    /**
     * The Intent is ignored, leaving distance and broadcast flag at 0.
     */
    public LocationTrafficInfoAction(Intent intent) {
    }

    public LocationTrafficInfoAction(RequestFrontTrafficRadioModel requestFrontTrafficRadioModel) {
        this.frontDistance = requestFrontTrafficRadioModel.getiFrontDistance();
        this.ttsBroadcast = requestFrontTrafficRadioModel.getTtsBroadcast();
    }
}
