/*
 * Holds a point to show on the map, filled directly, from URI query parameters (lat, lon, dev,
 * poiname, addr, sourceApplication) or from Intent extras. When AutoVersion.isAtLeast460() holds,
 * execute() sends the fields in a ViewPoiModel; otherwise it passes them to the native call along
 * with a fixed -1 argument.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;

/**
 * 固定点调起action
 */
public class MapLabelAction extends BaseAction {

    public double latitude;
    public double longitude;
    public String poiName;
    public String address;
    public int encryptType;
    /**
     * No constructor assigns this field, so it stays -1 unless it is set from outside before
     * execute().
     */
    public int type = -1;
    public String packageName;

    public MapLabelAction() {
    }

    public MapLabelAction(double lat, double lon, String poiName) {
        this.latitude = lat;
        this.longitude = lon;
        this.poiName = poiName;
    }

    public MapLabelAction(Uri uri) {
        String strlat = uri.getQueryParameter("lat");
        String strlon = uri.getQueryParameter("lon");
        String strdev = uri.getQueryParameter("dev");
        poiName = uri.getQueryParameter("poiname");
        address = uri.getQueryParameter("addr");
        // The numeric parameters are parsed with a fallback argument of 0, which applies to
        // latitude, longitude and encryptType alike.
        latitude = DataConvertUtil.parseDoubleOrDefault(strlat, 0);
        longitude = DataConvertUtil.parseDoubleOrDefault(strlon, 0);
        encryptType = DataConvertUtil.parseIntOrDefault(strdev, 0);

        packageName = uri.getQueryParameter("sourceApplication");
    }

    /**
     * The Intent form reads no address, so address stays null; missing extras give 0 for the
     * numbers and null for the strings.
     */
    public MapLabelAction(Intent intent) {
        poiName = intent.getStringExtra("POINAME");
        latitude = intent.getDoubleExtra("LAT", 0);
        longitude = intent.getDoubleExtra("LON", 0);
        encryptType = intent.getIntExtra("DEV", 0);

        packageName = intent.getStringExtra("SOURCE_APP");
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
            model.setPackageName(packageName);
            sendProtocolModel(model);
        } else {
            Logger2.debug("MapLabelAction", "poiName={?},address={?},lat={?},lon={?},dev={?}", poiName, address, latitude, longitude, encryptType);
            AndroidProtocolExe.nativeMapLabel(poiName, address, latitude, longitude, encryptType, -1, getRequestId());
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
