package unnamed;

import android.content.Intent;

/**
 * The fuel state of the car by broadcast (10014): EXTRA_OIL_PCT, EXTRA_OIL_STATE and
 * EXTRA_OIL_MILEAGE fill the model that ResponseOilVolumeTask sends.
 */
public class Protocol10014Action extends ResponseOilVolumeTask {

    public Protocol10014Action(Intent intent) {
        request.setOilPercentage(intent.getFloatExtra("EXTRA_OIL_PCT", -1.0f));
        request.setOilState(intent.getIntExtra("EXTRA_OIL_STATE", -1));
        request.setRemainMileage(intent.getIntExtra("EXTRA_OIL_MILEAGE", -1));
        Logger2.log("ResponseOilVolumeTask", "oil pct:{?} state:{?} mileage:{?}", request.getOilPercentage(),
                request.getOilState(), request.getRemainMileage());
    }
}
