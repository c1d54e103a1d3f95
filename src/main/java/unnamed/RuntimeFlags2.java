/*
 * Process-wide static flags with plain getters and setters: mode starts at 1, and ready and
 * enabled start at false. mode and ready are volatile; enabled is not.
 */
package unnamed;

public abstract class RuntimeFlags2 {
    public static volatile int mode = 1;
    public static volatile boolean ready;
    public static boolean enabled;

    public static int getMode() {
        return mode;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setMode(int mode1) {
        mode = mode1;
    }

    public static void setEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    public static void setReady(boolean ready1) {
        ready = ready1;
    }
}
