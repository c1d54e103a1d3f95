package unnamed;

import android.content.Intent;

/**
 * Asks for the storage paths of the navigation app by broadcast (60034), as ReqPathConfigInfoTask
 * does; the broadcast carries no values.
 */
public class Protocol60034Action extends ReqPathConfigInfoTask {

    public Protocol60034Action(Intent intent) {
    }
}
