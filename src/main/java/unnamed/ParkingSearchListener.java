package unnamed;

/**
 * Listener handed to {@link com.autonavi.map.route.ParkingSearchCallback} with the point around
 * which parking lots are searched.
 */
public interface ParkingSearchListener {
}
