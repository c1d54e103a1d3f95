package unnamed;

/**
 * Sizes of the map's screen grid.
 */
public final class TileUtils {

    private TileUtils() {
    }

    /**
     * The depth of a grid of x by y cells: its diagonal, rounded down.
     */
    public static int computeGridZ(int x, int y) {
        return (int) Math.sqrt((double) x * x + (double) y * y);
    }
}
