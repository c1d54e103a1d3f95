package unnamed;

/**
 * Reply of a recommendation of POIs around the user: the result is the engine's recommend result.
 */
public interface RecommendCallback extends OfflineReverseGeocoder.SearchCallback {
}
