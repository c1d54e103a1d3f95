package unnamed;

import com.autonavi.amapauto.protocol.model.item.RoutePointlist;

import java.util.ArrayList;

/**
 * The route ahead (an exist flag and its point list), for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudRouteInfoData {
    public int routeExist;
    public ArrayList<RoutePointlist> routePointlist;

    @Override
    public String toString() {
        return "ArHudRouteInfoData{routeExist=" + routeExist + ", routePointlist=" + routePointlist + "}";
    }
}
