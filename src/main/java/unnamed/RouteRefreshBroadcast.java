package unnamed;

import android.content.Intent;

/**
 * Broadcast 12012: the answer to the head unit's request to refresh the route during guidance;
 * EXTRA_ROUTE_REFRESH_INFO carries the message to show (for instance that it is not supported).
 */
public class RouteRefreshBroadcast extends BaseBroadcast {
    public static final int ID = 12012;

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
        intent.putExtra("EXTRA_ROUTE_REFRESH_INFO", message);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
