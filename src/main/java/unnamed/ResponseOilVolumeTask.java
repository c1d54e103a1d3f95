package unnamed;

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

    @Override
    public void execute() {
        sendModel(request);
    }
}
