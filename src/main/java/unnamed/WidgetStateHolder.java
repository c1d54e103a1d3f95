package unnamed;

/**
 * What the home-screen widget shows at the moment: which favourite its "go home or company" button
 * leads to (1 home, 2 company, 0 none).
 */
public final class WidgetStateHolder {
    private static final WidgetStateHolder INSTANCE = new WidgetStateHolder();

    public volatile int favoriteType;

    public static WidgetStateHolder getInstance() {
        return INSTANCE;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }
}
