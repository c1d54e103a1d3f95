package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcast 10067 (widget service): a lifecycle stage of the app's widget service (1 create,
 * 2 start, 3 start command, 4 bind, 5 rebind, 6 unbind, 7 destroy, 8 low memory, 9 trim memory)
 * in EXTRA_WIDGET_SERVICE_EVENT.
 */
public class WidgetBroadcastEvent extends BaseBroadcast {
    public static final int ID = 10067;

    /** The context of the service that reports. */
    public Context context;
    public int eventType;

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_WIDGET_SERVICE_EVENT", eventType);
        return intent;
    }
}
