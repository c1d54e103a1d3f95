package com.autonavi.gbl.map.flyline;

/**
 * The textures of the fly line (the line from the map center to the car): its line style and the
 * markers drawn at its end in each state (moving, stopped, clicked, traffic event, send to car,
 * disabled).
 */
public class FlyLineTextureParam {
    public int mFLineStyleId;
    public int mFLineMoveEndMarkerId;
    public int mFLineStopEndMarkerId;
    public int mFLineClickedMarkerId;
    public int mTrafficEventMarkerId;
    public int mSend2CarMarkerId;
    public int mFLineEndDisableMarkId;

    public FlyLineTextureParam(int lineStyleId, int moveEndMarkerId, int stopEndMarkerId, int clickedMarkerId,
                               int trafficEventMarkerId, int send2CarMarkerId, int endDisableMarkerId) {
        this.mFLineStyleId = lineStyleId;
        this.mFLineMoveEndMarkerId = moveEndMarkerId;
        this.mFLineStopEndMarkerId = stopEndMarkerId;
        this.mFLineClickedMarkerId = clickedMarkerId;
        this.mTrafficEventMarkerId = trafficEventMarkerId;
        this.mSend2CarMarkerId = send2CarMarkerId;
        this.mFLineEndDisableMarkId = endDisableMarkerId;
    }
}
