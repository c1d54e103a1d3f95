package unnamed;

import android.content.Intent;

/**
 * Broadcast request 60024: its extras go to the navigation side as they are.
 */
public class Protocol60024Action extends BroadcastForwardAction {

    public Protocol60024Action() {
        super(null, 60024);
    }

    public Protocol60024Action(Intent intent) {
        super(intent, 60024);
    }
}
