/*
 * Holds one process-wide boolean switch, read through isEnabled and written through the public
 * field.
 */
package unnamed;

public abstract class RuntimeFlags {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void reset() {
    }
}
