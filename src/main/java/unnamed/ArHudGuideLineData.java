package unnamed;

/**
 * The guide line drawn over the road, for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudGuideLineData {

    @Override
    public String toString() {
        return "ArHudGuideLineData{}";
    }
}
