package unnamed;

import android.content.Intent;

/**
 * Broadcast request 12114: its extras go to the navigation side as they are.
 */
public class Protocol12114Action extends BroadcastForwardAction {

    public Protocol12114Action() {
        super(null, 12114);
    }

    public Protocol12114Action(Intent intent) {
        super(intent, 12114);
    }
}
