package unnamed;

/**
 * Marker interfaces of the search pages.
 */
public final class SearchFragmentMarkers {

    private SearchFragmentMarkers() {
    }

    /** A keyword search page opened for another page (it hands the picked POI back). */
    public interface OtherSearchPage {
    }

    /** A search page that follows touches on the map under it. */
    public interface TouchAware {
    }
}
