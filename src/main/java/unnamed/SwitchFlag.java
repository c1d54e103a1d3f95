/*
 * Process-wide boolean switch that reads false until some code sets the public static field.
 */
package unnamed;

public abstract class SwitchFlag {

    public static boolean enabled;

    public static boolean getEnabled() {
        return enabled;
    }
}
