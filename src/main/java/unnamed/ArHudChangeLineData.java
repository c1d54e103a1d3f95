package unnamed;

/**
 * A lane change prompt, for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudChangeLineData {

    @Override
    public String toString() {
        return "ArHudChangeLineData{}";
    }
}
