package unnamed;

import android.content.Intent;

/**
 * Broadcast request 60071: its extras go to the navigation side as they are.
 */
public class Protocol60071Action extends BroadcastForwardAction {

    public Protocol60071Action() {
        super(null, 60071);
    }

    public Protocol60071Action(Intent intent) {
        super(intent, 60071);
    }
}
