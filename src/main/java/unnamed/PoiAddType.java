package unnamed;

/**
 * What the POI being picked on the search page will be added as: a plain favourite, the home or
 * the company. The favourites page sets it before it opens the search and reads it when the
 * picked POI comes back.
 */
public final class PoiAddType {
    public static final int NORMAL = 16;
    public static final int HOME = 17;
    public static final int COMPANY = 18;

    private static volatile int currentType = NORMAL;

    private PoiAddType() {
    }

    public static int getCurrentType() {
        return currentType;
    }

    public static void setCurrentType(int type) {
        currentType = type;
    }
}
