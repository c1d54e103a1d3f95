package unnamed;

import com.autonavi.amapauto.protocol.model.client.CameraStatusNotifyModel;

/**
 * The client reports the state of the car camera (model 30434).
 */
public class CameraStatusNotifyTask extends BaseAction3 {
    public CameraStatusNotifyModel request;

    public CameraStatusNotifyTask(CameraStatusNotifyModel request) {
        setNeedResponse(false);
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
