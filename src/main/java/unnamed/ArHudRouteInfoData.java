package unnamed;

/**
 * Route facts (distance and time left), for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudRouteInfoData {

    @Override
    public String toString() {
        return "ArHudRouteInfoData{}";
    }
}
