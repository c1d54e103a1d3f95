/*
 * Carries a latitude, longitude and their type code, and packs them as Intent extras next to a
 * fixed KEY_TYPE value so that the receiver can tell this action apart.
 */
package unnamed;

import android.content.Intent;

/**
 * 转发latLong信息
 */
public class LatLongAction extends TaskBase implements IntentProvider {
    public int latLongType;
    public double latitude;
    public double longitude;

    public LatLongAction(int latLongType, double latitude, double longitude) {
        this.latLongType = latLongType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Intent createIntent() {
        // A bare Intent with no action or target is built; only the four extras below are set on
        // it.
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13003);
        intent.putExtra("EXTRA_LATLONG_TYPE", latLongType);
        intent.putExtra("EXTRA_LATITUDE_VALUE", latitude);
        intent.putExtra("EXTRA_LONGITUDE_VALUE", longitude);
        
        return intent;
    }
}
