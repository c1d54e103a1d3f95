package unnamed;

import android.content.Intent;

/**
 * Broadcast 10074 (zoom level change): the direction of the change (0 in, 1 out) in
 * EXTRA_ZOOM_TYPE and whether the map can still zoom that way (false at either end of the zoom
 * range) in EXTRA_CAN_ZOOM.
 */
public class MapLevelBroadcast extends BaseBroadcast {
    public static final int ID = 10074;

    public int direction;
    public boolean withinRange;

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_ZOOM_TYPE", direction);
        intent.putExtra("EXTRA_CAN_ZOOM", withinRange);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
