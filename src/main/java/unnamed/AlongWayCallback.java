package unnamed;

/**
 * Reply of a search along the route: the result is the engine's along-way result.
 */
public interface AlongWayCallback extends OfflineReverseGeocoder.SearchCallback {
}
