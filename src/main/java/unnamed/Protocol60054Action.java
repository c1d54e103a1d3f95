package unnamed;

import android.content.Intent;

/**
 * Asks whether the function configuration is loaded, by broadcast (60054), as
 * ReqFuncConfigLoadingStatusTask does; the broadcast carries no values.
 */
public class Protocol60054Action extends ReqFuncConfigLoadingStatusTask {

    public Protocol60054Action(Intent intent) {
    }
}
