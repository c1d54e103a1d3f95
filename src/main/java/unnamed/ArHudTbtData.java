package unnamed;

/**
 * Turn-by-turn data (next maneuver and its distance), for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudTbtData {

    @Override
    public String toString() {
        return "ArHudTbtData{}";
    }
}
