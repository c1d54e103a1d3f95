package unnamed;

import android.content.Intent;

/**
 * Asks for the energy type of the car by broadcast (60045), as ReqGetVehicleEnergyTypeFromAutoTask
 * does; the broadcast carries no values.
 */
public class Protocol60045Action extends ReqGetVehicleEnergyTypeFromAutoTask {

    public Protocol60045Action(Intent intent) {
    }
}
