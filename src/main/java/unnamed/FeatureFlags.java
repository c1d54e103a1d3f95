/*
 * Holds a single global static switch that starts as enabled.
 */
package unnamed;

public abstract class FeatureFlags {
    public static boolean enabled = true;
}
