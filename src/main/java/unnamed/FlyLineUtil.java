package unnamed;

/**
 * The fly line of the main map (the line from the map center to the car): its texture id and its
 * width on the map's screen.
 */
public final class FlyLineUtil {

    /** The texture id of the fly line's line marker. */
    private static final int FLY_LINE_STYLE = 3001;

    private FlyLineUtil() {
    }

    public static int getFlyLineStyle() {
        return FLY_LINE_STYLE;
    }

    /**
     * The width in pixels of a line of width units times ratio on the map's screen (scaled like
     * the markers, see AppConfig2.ScaleConfig); rounded up when roundUp is set, down otherwise, and
     * at least 1.
     */
    public static int getScaledWidth(int width, float ratio, boolean roundUp, MapView map) {
        float scaled = width * ratio * AppConfig2.configHolder.get().scaleConfig.computeScale(map);
        int pixels = roundUp ? (int) Math.ceil(scaled) : (int) scaled;
        return Math.max(1, pixels);
    }
}
