/*
 * Carries a point-of-interest label request built from a protocol model, from Intent extras, or
 * left empty. execute sends it as a ViewPoiModel when the version check passes, and otherwise
 * through AndroidProtocolExe.nativeMapLabel. getProtocolModel turns the response into an error
 * model or a ViewPoiModel that echoes the fields.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

/**
* [Poi 标注信息相关 Action]
*/
public class PoiLabelAction extends BaseAction implements ProtocolModelProvider {
    public final String TAG = "PoiLabelAction";
    public String poiName = null;
    public String address = null;
    public double latitude;
    public double longitude;
    public int encryptType;

    /**
     * A value of -1 selects the simpler native labelling path in execute.
     */
    public int type = -1;

    public String packageName;
    public String poiId;
    public double entryLatitude;
    public double entryLongitude;

    public PoiLabelAction(ViewPoiModel model) {
        type = model.getType();
        poiName = model.getPoiName();
        address = model.getAddress();
        latitude = model.getLatitude();
        longitude = model.getLongitude();
        encryptType = model.getEncryptType();
        packageName = model.getPackageName();
        poiId = model.getPoiid();
        entryLatitude = model.getEntryLatitude();
        entryLongitude = model.getEntryLongitude();

        setFromProtocol(true);
    }

    /**
     * This constructor sets neither type, poiId nor the entry coordinates, so they stay -1, null
     * and 0.0. Unlike the other constructors, it does not call setFromProtocol(true).
     */
    public PoiLabelAction(Intent i) {
        poiName = i.getStringExtra("EXTRA_NAME");
        address = i.getStringExtra("EXTRA_ADDRESS");
        latitude = i.getDoubleExtra("EXTRA_LAT", 0);
        longitude = i.getDoubleExtra("EXTRA_LON", 0);
        encryptType = i.getIntExtra("EXTRA_DEV", 0);
        packageName=i.getStringExtra("SOURCE_APP");
    }

    public PoiLabelAction() {
        setFromProtocol(true);
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            ViewPoiModel model = new ViewPoiModel();
            model.setType(type);
            model.setPoiName(poiName);
            model.setAddress(address);
            model.setLatitude(latitude);
            model.setLongitude(longitude);
            model.setEncryptType(encryptType);
            model.setPackageName(this.packageName);
            model.setPoiid(this.poiId);
            model.setEntryLatitude(this.entryLatitude);
            model.setEntryLongitude(this.entryLongitude);
            sendModel(model);
            return;
        }
        // With type -1 and a non-empty address, the label is placed by address alone with zero
        // coordinates. Otherwise it uses name and coordinates, and both of these calls pass
        // callback id 0.
        if (type == -1) {
            if (!TextUtils.isEmpty(address))
                AndroidProtocolExe.nativeMapLabel(null, address, 0.0, 0.0, 0, -1, 0);
            else
                AndroidProtocolExe.nativeMapLabel(poiName, null, latitude, longitude, encryptType, -1, 0);
        } else
            AndroidProtocolExe.nativeMapLabel(poiName, address, latitude, longitude, encryptType, type, getCallbackId());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData alResponeData = getResponseData();
        // A missing or unsuccessful response produces an error model carrying the inherited
        // errorCode.
        if (alResponeData == null || !alResponeData.isSuccessed) {
            return new ProtocolErrorModel(errorCode);
        }
        Logger2.log("PoiLabelAction", "[parseToAidlModel] isSuccessed");
        // Only six fields are echoed; packageName, poiId and the entry coordinates are left unset.
        ViewPoiModel viewPoiModel = new ViewPoiModel();
        viewPoiModel.setType(type);
        viewPoiModel.setPoiName(poiName);
        viewPoiModel.setAddress(address);
        viewPoiModel.setLatitude(latitude);
        viewPoiModel.setLongitude(longitude);
        viewPoiModel.setEncryptType(encryptType);

        return viewPoiModel;
    }
}
