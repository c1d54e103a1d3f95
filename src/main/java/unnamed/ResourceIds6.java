/*
 * Holds two fixed integer resource identifiers as compile-time constants.
 */
package unnamed;

public abstract class ResourceIds6 {
    public static final int resIdFirst = 2131165271;
    public static final int resIdSecond = 2131165388;
}
