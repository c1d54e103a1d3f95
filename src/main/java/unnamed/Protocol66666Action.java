package unnamed;

import android.content.Intent;

/**
 * Broadcast request 66666: its extras go to the navigation side as they are.
 */
public class Protocol66666Action extends BroadcastForwardAction {

    public Protocol66666Action() {
        super(null, 66666);
    }

    public Protocol66666Action(Intent intent) {
        super(intent, 66666);
    }
}
