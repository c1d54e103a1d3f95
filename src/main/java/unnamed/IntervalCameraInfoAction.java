/*
 * Carries one interval speed-camera record in either of two forms: a native IntervalCameraData or
 * a protocol RspCameraSpeedInfoModel. Built from native data, it flattens every field into Intent
 * extras tagged with key type 12110. Built from a model, it copies the model's fields into a new
 * IntervalCameraData. getProtocolModel returns whatever responseModel the chosen constructor left
 * in place.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.IntervalCameraData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspCameraSpeedInfoModel;

public class IntervalCameraInfoAction extends BaseDispatchAction implements ActionHandler, IntentProvider {
    public IntervalCameraData cameraData;
    public RspCameraSpeedInfoModel responseModel;

    /**
     * Native-data path: responseModel is only an empty new model here, so getProtocolModel returns
     * a model that holds none of cameraInfo's values.
     */
    public IntervalCameraInfoAction(IntervalCameraData cameraInfo) {
        this.responseModel = new RspCameraSpeedInfoModel();
        this.cameraData = cameraInfo;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("IntervalCameraInfoDisAction", "parseToAidlModel");
        return this.responseModel;
    }

    @Override
    public Intent createIntent() {
        Intent extras = new Intent();
        extras.putExtra("KEY_TYPE", 12110);
        extras.putExtra("EXTRA_STATE", this.cameraData.state);
        extras.putExtra("EXTRA_SLAT", this.cameraData.startLat);
        extras.putExtra("EXTRA_SLON", this.cameraData.startLon);
        extras.putExtra("EXTRA_DLAT", this.cameraData.endLat);
        extras.putExtra("EXTRA_DLON", this.cameraData.endLon);
        extras.putExtra("INTERVAL_DISTANCE", this.cameraData.intervalDistance);
        extras.putExtra("INTERVAL_DISTANCE_TEXT", this.cameraData.intervalDistanceText);
        extras.putExtra("CAMERA_TYPE", this.cameraData.cameraType);
        extras.putExtra("LIMITED_SPEED", this.cameraData.limitSpeed);
        extras.putExtra("AVERAGE_SPEED", this.cameraData.averageSpeed);
        extras.putExtra("START_DISTANCE", this.cameraData.startDistance);
        extras.putExtra("START_DISTANCE_TEXT", this.cameraData.startDistanceText);
        extras.putExtra("END_DISTANCE", this.cameraData.endDistance);
        extras.putExtra("END_DISTANCE_TEXT", this.cameraData.endDistanceText);
        return extras;
    }

    /**
     * Model path: the fresh model from the first assignment is replaced at once by the argument,
     * so responseModel ends up as the caller's object, which may be null.
     */
    public IntervalCameraInfoAction(RspCameraSpeedInfoModel model) {
        this.responseModel = new RspCameraSpeedInfoModel();
        this.responseModel = model;
        // A null model skips the copy and leaves cameraData null.
        if (this.responseModel != null) {
            this.cameraData = new IntervalCameraData();
            this.cameraData.state = this.responseModel.getState();
            this.cameraData.startLat = this.responseModel.getSlat();
            this.cameraData.startLon = this.responseModel.getSlon();
            this.cameraData.endLat = this.responseModel.getDlat();
            this.cameraData.endLon = this.responseModel.getDlon();
            // The three distance values are cast to float to fit IntervalCameraData, so values
            // with many digits can lose precision.
            this.cameraData.intervalDistance = (float) this.responseModel.getIntervalDistance();
            this.cameraData.intervalDistanceText = this.responseModel.getIntervalDistanceText();
            this.cameraData.cameraType = this.responseModel.getCameraType();
            this.cameraData.limitSpeed = this.responseModel.getLimitedSpeed();
            this.cameraData.averageSpeed = this.responseModel.getAverageSpeed();
            this.cameraData.startDistance = (float) this.responseModel.getStartDistance();
            this.cameraData.startDistanceText = this.responseModel.getStartDistanceText();
            this.cameraData.endDistance = (float) this.responseModel.getEndDistance();
            this.cameraData.endDistanceText = this.responseModel.getEndDistanceText();
        }
    }
}
