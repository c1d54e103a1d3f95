/*
 * Holds one int constant, custom_density, used as a resource id.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int custom_density = 2131296260;
}
