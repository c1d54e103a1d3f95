package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;

/**
 * The client reports the fuel state of the car (broadcast 10014, model 30601): the fuel left in
 * percent (EXTRA_OIL_PCT), the warning state (EXTRA_OIL_STATE) and the range left in km
 * (EXTRA_OIL_MILEAGE). A missing value is -1.
 */
public class ResponseOilVolumeTask extends BaseAction3 {
    public ResponseOilVolume request = new ResponseOilVolume();

    public ResponseOilVolumeTask() {
        setNeedResponse(false);
    }

    public ResponseOilVolumeTask(ResponseOilVolume request) {
        this();
        this.request = request;
    }

    public ResponseOilVolumeTask(Intent intent) {
        this();
        request.setOilPercentage(intent.getFloatExtra("EXTRA_OIL_PCT", -1.0f));
        request.setOilState(intent.getIntExtra("EXTRA_OIL_STATE", -1));
        request.setRemainMileage(intent.getIntExtra("EXTRA_OIL_MILEAGE", -1));
        Logger2.log("ResponseOilVolumeTask", "oil pct:{?} state:{?} mileage:{?}", request.getOilPercentage(),
                request.getOilState(), request.getRemainMileage());
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
