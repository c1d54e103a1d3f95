/*
 * Requests a coordinate conversion and turns the reply into a protocol model or Intent extras.
 * Every constructor asks for a response. doAction either sends requestModel over the protocol
 * channel, when AutoVersion.isAtLeast460() is true, or passes the separate type, latitude and
 * longitude fields to the native converter. Results are read from the base class's response data
 * and parsed by getTransformResult.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqCoordinateTransformInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspCoordinateTransformInfoModel;

import org.json.JSONObject;

public class LocationConvertAction extends BaseAction3 implements ActionHandler, IntentProvider {
    public ReqCoordinateTransformInfoModel requestModel;
    /**
     * These three fields feed only the native path. Only the Intent constructor sets them, so the
     * other constructors leave them at 0.
     */
    public int latLongType = 0;
    public double longitude = 0.0d;
    public double latitude = 0.0d;

    public LocationConvertAction() {
        setNeedResponse(true);
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("LocationConvertAction", "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        // Returns the parsed result only when the base success flag is set and a response exists.
        // Otherwise it returns an error model with 10032 when there is no response, or with the
        // response's own resultCode.
        return (this.success && responseData != null) ? getTransformResult() : new ProtocolErrorModel(responseData == null ? 10032 : responseData.resultCode);
    }

    @Override
    public Intent createIntent() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        // Only new-style JSON results produce extras. Key type 13003 is set as a side effect
        // before the extras are built.
        if (responseData.isNewJsonResult) {
            setKeyType(13003);
            RspCoordinateTransformInfoModel transformResult = getTransformResult();
            if (transformResult == null) {
                return null;
            }
            Intent extras = new Intent();
            extras.putExtra("EXTRA_LATLONG_TYPE", transformResult.getLatlongType());
            extras.putExtra("EXTRA_LATITUDE_VALUE", transformResult.getLatitudeValue());
            extras.putExtra("EXTRA_LONGITUDE_VALUE", transformResult.getLongitudeValue());
            return extras;
        }
        return null;
    }

    @Override
    public void doAction() {
        if (AutoVersion.isAtLeast460()) {
            sendProtocolModel(this.requestModel);
            return;
        }
        Logger2.debug("LocationConvertAction", "doAction() dataType:{?}, latitude:{?}, longitude:{?}", Integer.valueOf(this.latLongType), Double.valueOf(this.latitude), Double.valueOf(this.longitude));
        AndroidProtocolExe.nativeRequestLocationInfoConvert(this.latLongType, this.latitude, this.longitude);
    }

    public final RspCoordinateTransformInfoModel getTransformResult() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RspCoordinateTransformInfoModel rspCoordinateTransformInfoModel = new RspCoordinateTransformInfoModel();
        // The empty model created above is the fallback: a parse exception is logged and that
        // model is returned. Callers therefore get null only when there is no response.
        JSONObject responseObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            return JsonModelConverter.parseFromJson(responseObject, RspCoordinateTransformInfoModel.class);
        } catch (Exception e) {
            Logger2.error("LocationConvertAction", e.getMessage(), e);
            return rspCoordinateTransformInfoModel;
        }
    }

    public LocationConvertAction(ReqCoordinateTransformInfoModel reqCoordinateTransformInfoModel) {
        setNeedResponse(true);
        this.requestModel = reqCoordinateTransformInfoModel;
    }

    public LocationConvertAction(Intent intent) {
        setNeedResponse(true);
        // Missing extras default to type 1 and coordinates 0.0.
        this.latLongType = intent.getIntExtra("EXTRA_LATLONG_TYPE", 1);
        this.latitude = intent.getDoubleExtra("EXTRA_LATITUDE_VALUE", 0.0d);
        this.longitude = intent.getDoubleExtra("EXTRA_LONGITUDE_VALUE", 0.0d);
        // Arguments go in the order latitude, type, longitude, which differs from the field order
        // above.
        this.requestModel = new ReqCoordinateTransformInfoModel(this.latitude, this.latLongType, this.longitude);
        Logger2.debug("LocationConvertAction", "in LocationConvertAction() dataType:{?}, latitude:{?}, longitude:{?}", Integer.valueOf(this.latLongType), Double.valueOf(this.latitude), Double.valueOf(this.longitude));
    }
}
