package unnamed;

import android.content.Intent;

/**
 * Broadcast request 12007: its extras go to the navigation side as they are.
 */
public class Protocol12007Action extends BroadcastForwardAction {

    public Protocol12007Action() {
        super(null, 12007);
    }

    public Protocol12007Action(Intent intent) {
        super(intent, 12007);
    }
}
