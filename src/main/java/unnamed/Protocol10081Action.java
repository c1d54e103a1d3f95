package unnamed;

import android.content.Intent;

/**
 * Broadcast request 10081: its extras go to the navigation side as they are.
 */
public class Protocol10081Action extends BroadcastForwardAction {

    public Protocol10081Action() {
        super(null, 10081);
    }

    public Protocol10081Action(Intent intent) {
        super(intent, 10081);
    }
}
