package unnamed;

import android.content.Intent;

/**
 * Broadcast request 60036: its extras go to the navigation side as they are.
 */
public class Protocol60036Action extends BroadcastForwardAction {

    public Protocol60036Action() {
        super(null, 60036);
    }

    public Protocol60036Action(Intent intent) {
        super(intent, 60036);
    }
}
