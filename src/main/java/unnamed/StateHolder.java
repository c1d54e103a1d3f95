/*
 * Holds two process-wide static int fields, both zero until assigned.
 */
package unnamed;

public abstract class StateHolder {
    public static int first;
    public static int second;
}
