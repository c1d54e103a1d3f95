/*
 * Carries truck parameters in an RspGetTruckParmModel, filled from Intent extras or passed in
 * directly, and sends that model when executed. Every constructor turns off the response, and
 * isBlocking reports false.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.RspGetTruckParmModel;

public class TruckParamAction extends BaseAction {
    public RspGetTruckParmModel truckParams;

    public TruckParamAction(Intent intent) {
        this.truckParams = new RspGetTruckParmModel();
        setNeedsResponse(false);
        // Missing extras fall back to defaults: 0.0 for every measurement, -1 for type, power type
        // and axle count, and null for the plate number.
        double carRatedLoading = intent.getDoubleExtra("carRatedLoading", 0.0d);
        double carLength = intent.getDoubleExtra("carLength", 0.0d);
        String carPlateNumber = intent.getStringExtra("carPlateNumber");
        double carWidth = intent.getDoubleExtra("carWidth", 0.0d);
        int carType = intent.getIntExtra("carType", -1);
        double carHeight = intent.getDoubleExtra("carHeight", 0.0d);
        int powerType = intent.getIntExtra("powerType", -1);
        int carAxes = intent.getIntExtra("carAxes", -1);
        double carLoading = intent.getDoubleExtra("carLoading", 0.0d);
        this.truckParams.setCarRatedLoading(carRatedLoading);
        this.truckParams.setCarLength(carLength);
        this.truckParams.setCarPlateNumber(carPlateNumber);
        this.truckParams.setCarWidth(carWidth);
        this.truckParams.setCarType(carType);
        this.truckParams.setCarHeight(carHeight);
        this.truckParams.setPowerType(powerType);
        this.truckParams.setCarAxes(carAxes);
        this.truckParams.setCarLoading(carLoading);
        // Every received value is logged in one line, in the order it was read, with doubles and
        // ints boxed for the placeholders.
        Logger2.log("GetTruckParmAction", "[onReceive] receiveClientRequest GetTruckParmAction Intent carRatedLoading = {?},carLength = {?},carPlateNumber = {?},carWidth = {?},carType = {?},carHeight = {?},powerType = {?},carAxes = {?},carLoading = {?}", Double.valueOf(carRatedLoading), Double.valueOf(carLength), carPlateNumber, Double.valueOf(carWidth), Integer.valueOf(carType), Double.valueOf(carHeight), Integer.valueOf(powerType), Integer.valueOf(carAxes), Double.valueOf(carLoading));
    }

    @Override // unnamed.BaseAction
    public void execute() {
        sendModel(this.truckParams);
    }

    @Override // unnamed.BaseAction
    public boolean isBlocking() {
        // Returns false, so the action is not treated as blocking.
        return false;
    }

    public TruckParamAction(RspGetTruckParmModel rspGetTruckParmModel) {
        this.truckParams = new RspGetTruckParmModel();
        setNeedsResponse(false);
        // The model allocated on the line above is replaced by the caller's instance. Later
        // changes to that instance are therefore what execute sends.
        this.truckParams = rspGetTruckParmModel;
    }

    public TruckParamAction() {
        this.truckParams = new RspGetTruckParmModel();
        // Leaves an empty model. Unless it is filled elsewhere, execute sends it with every field
        // unset.
        setNeedsResponse(false);
    }
}
