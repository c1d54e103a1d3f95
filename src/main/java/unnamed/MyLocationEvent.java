package unnamed;

import android.content.Intent;

/**
 * Broadcast 11003: the car's current position was saved as a favourite (or looked up for it); the
 * intent carries the POI as JSON (poiId, name, addr, latitude, longitude, phone) in
 * EXTRA_FAVORITE_MY_LOCATION.
 */
public class MyLocationEvent extends BaseBroadcast {
    public static final int ID = 11003;
    public static final String EXTRA_FAVORITE_MY_LOCATION = "EXTRA_FAVORITE_MY_LOCATION";

    /** The POI as JSON text. */
    public String json;

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(EXTRA_FAVORITE_MY_LOCATION, this.json);
        return intent;
    }

    @Override
    public String toString() {
        return "MyLocationEvent{json=" + this.json + "}";
    }
}
