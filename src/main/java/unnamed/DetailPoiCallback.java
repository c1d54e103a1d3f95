package unnamed;

/**
 * Reply of a POI detail search: the result is the engine's detail result.
 */
public interface DetailPoiCallback extends OfflineReverseGeocoder.SearchCallback {
}
