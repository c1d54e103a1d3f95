package unnamed;

/**
 * The search module, registered as "module_service_search": runs POI searches with the search
 * engine.
 */
public interface SearchService {

    /** The version of the search engine. */
    String getEngineVersion();

    /** Stops the search that is running. */
    void cancelSearch();

    /** Frees the search engine (before its data moves, ...). */
    void release();
}
