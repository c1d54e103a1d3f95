package unnamed;

import com.autonavi.gbl.route.model.WeatherLabelItem;

import java.util.ArrayList;

/**
 * One weather request of a route path on the route result page: its request id, whether the
 * reply is still awaited, whether it was sent without the user asking (silent: no toasts), and
 * the weather labels once they arrived.
 */
public class RouteWeatherRequest {
    public int requestId;
    public boolean isRequesting;
    public boolean isSilent;
    public ArrayList<WeatherLabelItem> weatherData;
}
