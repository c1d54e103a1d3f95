package unnamed;

import android.content.Intent;

/**
 * Broadcast request 60026: its extras go to the navigation side as they are.
 */
public class Protocol60026Action extends BroadcastForwardAction {

    public Protocol60026Action() {
        super(null, 60026);
    }

    public Protocol60026Action(Intent intent) {
        super(intent, 60026);
    }
}
