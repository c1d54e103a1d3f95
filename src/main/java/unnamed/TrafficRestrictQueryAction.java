/*
 * Queries traffic-restriction information for a plate, position and date, and turns the reply into
 * an intent or a protocol model. Request fields come from a supplied model or from intent extras
 * copied into requestModel. execute sends requestModel when AutoVersion.isAtLeast500() holds,
 * otherwise it calls the native query with the separate fields. Once a response is stored,
 * getProtocolModel yields an error model or the parsed reply, and createIntent returns the result
 * text under "TRAFFIC_RESTRICT_INFO_RESULT" with result code 14015.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficRestrictInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficRestrictQueryModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficRestrictQueryModel;

import org.json.JSONObject;

public class TrafficRestrictQueryAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    public String carPlate;
    public String date;
    public double lat;
    public double lon;
    public ReqTrafficRestrictQueryModel requestModel;

    public TrafficRestrictQueryAction() {
        this.requestModel = new ReqTrafficRestrictQueryModel();
        this.lat = 0.0d;
        this.lon = 0.0d;
        setNeedResponse(true);
    }

    /**
     * Only requestModel is filled here; carPlate and date stay null and lat and lon stay 0, and
     * these are the values the native path in execute sends.
     */
    public TrafficRestrictQueryAction(ReqTrafficRestrictQueryModel reqTrafficRestrictQueryModel) {
        this.requestModel = new ReqTrafficRestrictQueryModel();
        this.lat = 0.0d;
        this.lon = 0.0d;
        setNeedResponse(true);
        this.requestModel = reqTrafficRestrictQueryModel;
    }

    public TrafficRestrictQueryAction(Intent intent) {
        this.requestModel = new ReqTrafficRestrictQueryModel();
        this.lat = 0.0d;
        this.lon = 0.0d;
        this.carPlate = intent.getStringExtra("CAR_PLATE_NUMBER");
        // Coordinates default to 0 when absent; float extras are used when the extras are not
        // doubles, and also if reading doubles throws.
        try {
            // A float extra is widened to double, so 39.9f arrives as about 39.9000015 rather than
            // 39.9.
            this.lat = intent.getDoubleExtra("EXTRA_LAT", intent.getFloatExtra("EXTRA_LAT", 0.0f));
            this.lon = intent.getDoubleExtra("EXTRA_LON", intent.getFloatExtra("EXTRA_LON", 0.0f));
        } catch (Exception e) {
            this.lat = intent.getFloatExtra("EXTRA_LAT", 0.0f);
            this.lon = intent.getFloatExtra("EXTRA_LON", 0.0f);
        }
        // A missing date stays null and is passed on unchanged to the model and the native call.
        this.date = intent.getStringExtra("EXTRA_DATE");
        Logger2.log("TrafficRestrictQueryAction", "TrafficRestrictQueryAction carPlate = {?} lat = {?} lon = {?} date = {?}", this.carPlate, Double.valueOf(this.lat), Double.valueOf(this.lon), this.date);
        this.requestModel.setCarPlateNumber(this.carPlate);
        this.requestModel.setLat(this.lat);
        this.requestModel.setLon(this.lon);
        this.requestModel.setDate(this.date);
    }

    /**
     * Returns null only when there is no response. A parse failure is logged and yields an empty
     * model, so callers get a non-null model whose fields are unset.
     */
    public final RspTrafficRestrictQueryModel parseRspModel() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RspTrafficRestrictQueryModel rspTrafficRestrictQueryModel = new RspTrafficRestrictQueryModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(jsonObject, RspTrafficRestrictQueryModel.class);
        } catch (Exception e) {
            Logger2.logError("TrafficRestrictQueryAction", e.getMessage(), e);
            return rspTrafficRestrictQueryModel;
        }
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast500()) {
            sendRequest(this.requestModel);
        } else {
            AndroidProtocolExe.nativeGetTrafficRestrictInfo(getSessionId(), this.carPlate, this.lat, this.lon, this.date);
        }
    }

    @Override
    public boolean isSupported() {
        // Reports support whatever the version; execute picks the transport.
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("TrafficRestrictQueryAction", "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        // Error code 10032 means no response data; otherwise the response's own result code is
        // used when the response failed.
        if (!this.success || responseData == null) {
            return new ProtocolErrorModel(responseData == null ? 10032 : responseData.resultCode);
        }
        return parseRspModel();
    }

    @Override
    public Intent createIntent() {
        ALResponeData responseData = getResponseData();
        if (responseData != null) {
            // New-format replies are parsed from JSON, while older ones rely on the stored
            // response object being a TrafficRestrictInfoData.
            if (responseData.isNewJsonResult) {
                RspTrafficRestrictQueryModel parseRspModel = parseRspModel();
                if (parseRspModel != null) {
                    Logger2.log("TrafficRestrictQueryAction", "TrafficRestrictQueryAction pareseToIntent rspTrafficRestrictQueryModel.getTrafficRestrictInfoResult = {?}", parseRspModel.getTrafficRestrictInfoResult());
                    Intent intent = new Intent();
                    // The result code is set only when an intent is built; the null return below
                    // leaves it unchanged.
                    setResultCode(14015);
                    intent.putExtra("TRAFFIC_RESTRICT_INFO_RESULT", parseRspModel.getTrafficRestrictInfoResult());
                    return intent;
                }
            } else {
                TrafficRestrictInfoData trafficRestrictInfoData = (TrafficRestrictInfoData) getResponseData();
                if (trafficRestrictInfoData != null) {
                    Logger2.log("TrafficRestrictQueryAction", "TrafficRestrictQueryAction pareseToIntent  resultData.message = {?}", trafficRestrictInfoData.message);
                    Intent intent = new Intent();
                    setResultCode(14015);
                    intent.putExtra("TRAFFIC_RESTRICT_INFO_RESULT", trafficRestrictInfoData.message);
                    return intent;
                }
            }
        }
        // Reached when there is no response data or neither branch produced a result.
        Logger2.log("TrafficRestrictQueryAction", "TrafficRestrictQueryAction pareseToIntent  resultData == null");
        return null;
    }
}
