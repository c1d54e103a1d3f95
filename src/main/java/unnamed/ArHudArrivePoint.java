package unnamed;

/**
 * The arrival point of the route, for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudArrivePoint {

    @Override
    public String toString() {
        return "ArHudArrivePoint{}";
    }
}
