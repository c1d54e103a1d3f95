/*
 * Sends a show-my-location request carrying showType: a ShowMyLocationModel when
 * AutoVersion.isAtLeast460() holds, otherwise the native call with the request id. Only showType 0
 * counts as direct mode. Once a response is stored, getProtocolModel and createIntent turn it into
 * a MyLocationInfoModel or an intent with KEY_TYPE 10008. New JSON results are parsed by
 * getLocationInfo; older results are read as MyLocationData.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.MyLocationData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.service.MyLocationInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class ShowMyLocationAction2 extends BaseAction implements ProtocolModelProvider, IntentProvider {
    public int showType;

    /**
     * EXTRA_SHOW_TYPE defaults to 0 when absent.
     */
    public ShowMyLocationAction2(Intent intent) {
        this.showType = intent.getIntExtra("EXTRA_SHOW_TYPE", 0);
        setNeedsResult(true);
    }

    public ShowMyLocationAction2(ShowMyLocationModel model) {
        this.showType = model.getShowMyLocationType();
        setNeedsResult(true);
    }

    public ShowMyLocationAction2(int showType, boolean needALRespone) {
        this.showType = showType;
        setNeedsResult(needALRespone);
    }

    /**
     * Leaves showType at 0 and needsResult at the BaseAction default.
     */
    public ShowMyLocationAction2() {
    }

    @Override
    public void doAction() {
        Logger2.info("ShowMyLocationAction", "doAction isNeedALRespone = {?}", needsResult());
        if (AutoVersion.isAtLeast460()) {
            sendModel(new ShowMyLocationModel(this.showType));
        } else {
            AndroidProtocolExe.nativeShowMyLocation(getRequestId(), this.showType);
        }
    }

    @Override
    public boolean isDirectMode() {
        return this.showType == 0;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel err;
        ALResponeData responeData = getResponseData();
        // No response gives error 10032; a response with success false gives the inherited
        // errorCode; success with a new JSON result returns the parsed model.
        if (responeData != null) {
            if (this.success) {
                MyLocationInfoModel remoteInfoModel = new MyLocationInfoModel();
                if (responeData.isNewJsonResult) {
                    return getLocationInfo();
                }
                ALResponeData locationData = getResponseData();
                if (locationData != null) {
                    // Older responses must be MyLocationData instances, or this cast throws; only
                    // the address is filled, from myLocationName.
                    remoteInfoModel.setAddress(((MyLocationData) locationData).myLocationName);
                }
                err = remoteInfoModel;
            } else {
                err = new ProtocolErrorModel(errorCode);
            }
        } else {
            err = new ProtocolErrorModel(10032);
        }
        return err;
    }

    /**
     * Returns null only when there is no response data; if parsing throws, the error is logged and
     * the empty model built beforehand is returned.
     */
    public final MyLocationInfoModel getLocationInfo() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }

        MyLocationInfoModel myLocationInfoModel = new MyLocationInfoModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            myLocationInfoModel = JsonLubeUtil.parseFromJson(jsonObject, MyLocationInfoModel.class);
        } catch (Exception e) {
            Logger2.error("ShowMyLocationAction", e.getMessage(), e);
        }

        return myLocationInfoModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = null;
        Logger2.info("ShowMyLocationAction", "pareseToIntent getResponeData()={?}", getResponseData());
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }

        // New JSON results take the name from poiName and add cityName and districtName; the older
        // path fills only the name and the address.
        if (responeData.isNewJsonResult) {
            MyLocationInfoModel myLocationInfoModel = getLocationInfo();

            if (myLocationInfoModel == null) {
                return null;
            }
            Intent newIntent = new Intent();
            newIntent.putExtra("KEY_TYPE", 10008);
            newIntent.putExtra("EXTRA_NAME", myLocationInfoModel.getPoiName());
            newIntent.putExtra("EXTRA_ADDRESS", myLocationInfoModel.getAddress());
            newIntent.putExtra("cityName", myLocationInfoModel.getCityName());
            newIntent.putExtra("districtName", myLocationInfoModel.getDistrictName());
            return newIntent;
        }

        // The older path casts the stored response to MyLocationData, the same assumption
        // getProtocolModel makes.
        MyLocationData myLocationData = (MyLocationData) getResponseData();
        if (myLocationData != null) {
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 10008);
            intent.putExtra("EXTRA_NAME", myLocationData.name);
            intent.putExtra("EXTRA_ADDRESS", myLocationData.myLocationName);
        }
        return intent;
    }
}
