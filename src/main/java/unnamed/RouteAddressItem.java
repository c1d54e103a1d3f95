package unnamed;

import java.io.Serializable;

/**
 * The administrative area of a place: its city name, adcode and city code.
 */
public class RouteAddressItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cityName;
    public int adCode;
    public String cityCode;
}
