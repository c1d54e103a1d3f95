package unnamed;

import android.content.Intent;

/**
 * Broadcast request 13035: its extras go to the navigation side as they are.
 */
public class Protocol13035Action extends BroadcastForwardAction {

    public Protocol13035Action() {
        super(null, 13035);
    }

    public Protocol13035Action(Intent intent) {
        super(intent, 13035);
    }
}
