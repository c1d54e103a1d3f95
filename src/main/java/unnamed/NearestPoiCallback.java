package unnamed;

/**
 * Reply of a nearest-POI search: the result is the engine's nearest result.
 */
public interface NearestPoiCallback extends OfflineReverseGeocoder.SearchCallback {
}
