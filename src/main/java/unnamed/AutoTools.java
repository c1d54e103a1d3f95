package unnamed;

/**
 * Texts of the cruise views.
 */
public final class AutoTools {

    private AutoTools() {
    }

    /** A distance with its unit: 800 gives "800m", 1549 gives "1.5km". */
    public static String getDistanceUnit(int meters) {
        return DistanceCalculator.formatDistance(meters);
    }
}
