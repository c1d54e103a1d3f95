package unnamed;

import android.content.Intent;

/**
 * Asks for the account of the navigation app by broadcast (60041), as
 * ReqGetAccountInfoFromAutoTask does; the broadcast carries no values.
 */
public class Protocol60041Action extends ReqGetAccountInfoFromAutoTask {

    public Protocol60041Action(Intent intent) {
    }
}
