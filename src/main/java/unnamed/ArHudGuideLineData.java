package unnamed;

import com.autonavi.amapauto.protocol.model.item.GuideLinePointList;

import java.util.ArrayList;

/**
 * The guide line drawn over the road (an exist flag and its point list), for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudGuideLineData {
    public int guideLineExist;
    public ArrayList<GuideLinePointList> guideLinePointList;

    @Override
    public String toString() {
        return "ArHudGuideLineData{guideLineExist=" + guideLineExist + ", guideLinePointList=" + guideLinePointList + "}";
    }
}
