package unnamed;

/**
 * The detail view of a POI that a map page shows.
 */
public interface PoiDetailView {
}
