/*
 * Holds two static boolean flags shared process-wide, both initially false.
 */
package unnamed;

public abstract class StateFlags {
    public static boolean active;

    public static boolean visible;
}
