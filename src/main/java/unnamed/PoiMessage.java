package unnamed;

import android.content.Intent;

/**
 * A place the phone sent to the car, for the head unit to show while the map is not in front:
 * the text to show (EXTRA_CONTENT), the place's position (EXTRA_LON, EXTRA_LAT) and its POI type.
 * Like NoticeBroadcast it has no type of the standard broadcast list, so its type is 0.
 */
public class PoiMessage extends BaseBroadcast {
    public String text;
    public double lon;
    public double lat;
    public String poiType;

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(NoticeBroadcast.EXTRA_CONTENT, text);
        intent.putExtra("EXTRA_LON", lon);
        intent.putExtra("EXTRA_LAT", lat);
        intent.putExtra("EXTRA_POI_TYPE", poiType);
        return intent;
    }
}
