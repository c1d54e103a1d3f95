package unnamed;

import android.content.Intent;

/**
 * Turns network positioning on or off by broadcast (13001): EXTRA_AUTO_IS_OPEN_NETWORK_LOCATION,
 * on when absent, fills the model of ReqNetworkPositionSwitchTask.
 */
public class Protocol13001Action extends ReqNetworkPositionSwitchTask {

    public Protocol13001Action(Intent intent) {
        request.setAutoIsOpenNetworkLocation(intent.getBooleanExtra("EXTRA_AUTO_IS_OPEN_NETWORK_LOCATION", true));
    }
}
