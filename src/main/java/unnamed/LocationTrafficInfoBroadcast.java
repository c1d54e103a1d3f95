package unnamed;

import android.content.Intent;

/**
 * Broadcast 10109: the traffic ahead of the car position, as the text in
 * EXTRA_LOCATION_TRAFFIC_INFO (or why there is none: no network, no guidance).
 */
public class LocationTrafficInfoBroadcast extends BaseBroadcast {
    public static final int ID = 10109;

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_LOCATION_TRAFFIC_INFO", message);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
