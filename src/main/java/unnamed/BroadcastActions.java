package unnamed;

import android.content.Intent;

/**
 * Standard-broadcast actions of the adapter protocol (AUTONAVI_STANDARD_BROADCAST_RECV), and the
 * handler that a module registers to take some of them before the default handling.
 */
public class BroadcastActions {
    public static final String ACTION_RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";
    public static final String ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";

    /**
     * Takes one incoming standard broadcast, by its KEY_TYPE. Returns true when it handled it, so
     * the default handling is skipped.
     */
    public interface ActionHandler {
        boolean handleAction(int keyType, Intent intent);
    }
}
