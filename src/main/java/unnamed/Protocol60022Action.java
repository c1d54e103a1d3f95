package unnamed;

import android.content.Intent;

/**
 * Broadcast request 60022: its extras go to the navigation side as they are.
 */
public class Protocol60022Action extends BroadcastForwardAction {

    public Protocol60022Action() {
        super(null, 60022);
    }

    public Protocol60022Action(Intent intent) {
        super(intent, 60022);
    }
}
