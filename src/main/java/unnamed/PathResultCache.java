package unnamed;

/**
 * The route results the guidance keeps, under the name the guidance calls them: the one cache of
 * {@link RouteCacheManager}.
 */
public final class PathResultCache {

    private PathResultCache() {
    }

    public static RouteCacheManager getInstance() {
        return RouteCacheManager.getInstance();
    }
}
