package unnamed;

import android.content.Intent;

/**
 * Broadcast 13012: the lanes of the road ahead, as the JSON that the lane view builds
 * (drive_way_enabled, drive_way_size, drive_way_info), carried as EXTRA_DRIVE_WAY.
 */
public class BroadcastMessage extends BaseBroadcast {
    public static final int ID = 13012;
    public static final String EXTRA_DRIVE_WAY = "EXTRA_DRIVE_WAY";

    public String json;

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (json != null) {
            intent.putExtra(EXTRA_DRIVE_WAY, json);
        }
        return intent;
    }
}
