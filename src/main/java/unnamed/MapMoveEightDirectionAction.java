/*
 * Sends a request to move the map in one of eight directions, built either from a model or from
 * Intent extras. Every constructor turns off the need for a response, and the action cannot be
 * cancelled. doAction logs the stored request and sends it.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqMapMoveofEightDirectionModel;

public class MapMoveEightDirectionAction extends BaseAction {
    public ReqMapMoveofEightDirectionModel request = null;

    @Override
    public boolean isCancelable() {
        return false;
    }

    public MapMoveEightDirectionAction(ReqMapMoveofEightDirectionModel model) {
        setNeedResponse(false);
        this.request = model;
    }

    /**
     * Leaves request null, so doAction passes null to sendModel.
     */
    public MapMoveEightDirectionAction() {
        setNeedResponse(false);
    }

    public MapMoveEightDirectionAction(Intent intent) {
        setNeedResponse(false);
        // Missing extras default to minOffset 500, duration 500 and 0 on both direction axes. For
        // example, an Intent with only directionX=1 gives directionY 0.
        int minOffset = intent.getIntExtra("minOffset", 500);
        int directionX = intent.getIntExtra("directionX", 0);
        int directionY = intent.getIntExtra("directionY", 0);
        int duration = intent.getIntExtra("duration", 500);
        this.request = new ReqMapMoveofEightDirectionModel();
        this.request.setMinOffset(minOffset);
        this.request.setDirectionX(directionX);
        this.request.setDirectionY(directionY);
        this.request.setDuration(duration);
    }

    @Override
    public void doAction() {
        Logger2.log("MapMoveofEightDirectionAction", "mReqMapMoveofEightDirectionModel = {?}", this.request != null ? this.request.toString() : "null");
        sendModel(this.request);
    }
}
