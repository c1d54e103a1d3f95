package unnamed;

import android.content.Intent;

/**
 * Extra energy use of the car by broadcast (13025): ADDITION_COMSUP_TYPE, ENERGY_UNIT and
 * Cost_LoadPwrConsump fill the model of ReqAdditionalEnergyNotifyTask.
 */
public class Protocol13025Action extends ReqAdditionalEnergyNotifyTask {

    public Protocol13025Action(Intent intent) {
        request.setAdditioncomsupType(intent.getIntExtra("ADDITION_COMSUP_TYPE", 0));
        request.setEnergyUnit(intent.getIntExtra("ENERGY_UNIT", 1));
        request.setCostLoadpwrconsump(intent.getIntExtra("Cost_LoadPwrConsump", 0));
    }
}
