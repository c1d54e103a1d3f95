package unnamed;

/**
 * Told when the saved favourites change. A sync of the favourites counts as a change, so a page
 * that only overrides onFavoritesChanged hears both; a page that only cares for finished syncs
 * overrides onSyncFinished alone.
 */
public interface MapSelectionListener {

    /** The favourites were loaded or synced again. */
    default void onSyncFinished() {
        onFavoritesChanged();
    }

    /** A favourite was saved, changed or deleted, or the favourites were synced. */
    default void onFavoritesChanged() {
        onFavoriteDataChanged();
    }

    /** Same event as onFavoritesChanged, under the name some pages use. */
    default void onFavoriteDataChanged() {
    }
}
