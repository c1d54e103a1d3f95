package unnamed;

/**
 * The kinds of the common favourites that a shortcut acts on.
 */
public final class FavoriteActionType {
    public static final String HOME = "home";
    public static final String COMPANY = "company";

    private FavoriteActionType() {
    }
}
