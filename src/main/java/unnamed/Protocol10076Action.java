package unnamed;

import android.content.Intent;

/**
 * Broadcast request 10076: its extras go to the navigation side as they are.
 */
public class Protocol10076Action extends BroadcastForwardAction {

    public Protocol10076Action() {
        super(null, 10076);
    }

    public Protocol10076Action(Intent intent) {
        super(intent, 10076);
    }
}
