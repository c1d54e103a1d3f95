/*
 * Holds three listener constants of an empty interface and two static hooks: reset does nothing,
 * and report writes the uptime to the log.
 */
package unnamed;

public abstract class PerformanceMonitor implements BaseInterface {
    public interface Listener {
    }
    public static Listener defaultListener = new Listener() {
    };
    public static Listener startListener = new Listener() {
    };
    public static Listener stopListener = new Listener() {
    };

    public static void reset(){

    }

    /** Logs a performance check point with the process uptime. */
    public static void report() {
        Logger2.log("PerformanceMonitor", "report uptime={?}ms", android.os.SystemClock.uptimeMillis());
    }
}
