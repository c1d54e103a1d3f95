/*
 * Holds two fixed integer identifiers as public static constants.
 */
package unnamed;

public abstract class AppResourceIds {
    public static final int firstResId = 2131100459;
    public static final int secondResId = 2131100460;
}
