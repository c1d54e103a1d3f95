package unnamed;

/**
 * Reply of a recommendation of POIs around the user: the result is the engine's search result
 * (a SearchResult) for that page of the category.
 */
public interface RecommendCallback extends OfflineReverseGeocoder.SearchCallback {
}
