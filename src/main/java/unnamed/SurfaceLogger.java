package unnamed;

/**
 * Log of the surface view manager (map and UI surfaces).
 */
public abstract class SurfaceLogger {

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }
}
