package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.RspGetTruckParmModel;

/**
 * Carries truck parameters as a model. Every constructor turns the response flag off.
 */
public class TruckParamAction extends BaseAction {
    public RspGetTruckParmModel truckParams;

    public TruckParamAction(Intent intent) {
        this.truckParams = new RspGetTruckParmModel();
        setNeedsResponse(false);
        // Missing extras read as 0.0 for sizes and loads and as -1 for type, power type and axes.
        // A missing plate reads as null and is stored and logged as null.
        double doubleExtra = intent.getDoubleExtra("carRatedLoading", 0.0d);
        double doubleExtra2 = intent.getDoubleExtra("carLength", 0.0d);
        String stringExtra = intent.getStringExtra("carPlateNumber");
        double doubleExtra3 = intent.getDoubleExtra("carWidth", 0.0d);
        int intExtra = intent.getIntExtra("carType", -1);
        double doubleExtra4 = intent.getDoubleExtra("carHeight", 0.0d);
        int intExtra2 = intent.getIntExtra("powerType", -1);
        int intExtra3 = intent.getIntExtra("carAxes", -1);
        double doubleExtra5 = intent.getDoubleExtra("carLoading", 0.0d);
        this.truckParams.setCarRatedLoading(doubleExtra);
        this.truckParams.setCarLength(doubleExtra2);
        this.truckParams.setCarPlateNumber(stringExtra);
        this.truckParams.setCarWidth(doubleExtra3);
        this.truckParams.setCarType(intExtra);
        this.truckParams.setCarHeight(doubleExtra4);
        this.truckParams.setPowerType(intExtra2);
        this.truckParams.setCarAxes(intExtra3);
        this.truckParams.setCarLoading(doubleExtra5);
        Logger2.log("GetTruckParmAction", "[onReceive] receiveClientRequest GetTruckParmAction Intent carRatedLoading = {?},carLength = {?},carPlateNumber = {?},carWidth = {?},carType = {?},carHeight = {?},powerType = {?},carAxes = {?},carLoading = {?}", Double.valueOf(doubleExtra), Double.valueOf(doubleExtra2), stringExtra, Double.valueOf(doubleExtra3), Integer.valueOf(intExtra), Double.valueOf(doubleExtra4), Integer.valueOf(intExtra2), Integer.valueOf(intExtra3), Double.valueOf(doubleExtra5));
    }

    @Override // unnamed.BaseAction
    public void execute() {
        sendModel(this.truckParams);
    }

    @Override // unnamed.BaseAction
    public boolean isBlocking() {
        return false;
    }

    /**
     * The freshly built model is replaced at once by the one passed in, so that instance is sent
     * as given.
     */
    public TruckParamAction(RspGetTruckParmModel rspGetTruckParmModel) {
        this.truckParams = new RspGetTruckParmModel();
        setNeedsResponse(false);
        this.truckParams = rspGetTruckParmModel;
    }

    public TruckParamAction() {
        this.truckParams = new RspGetTruckParmModel();
        setNeedsResponse(false);
    }
}
