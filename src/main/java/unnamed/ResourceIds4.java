/*
 * Holds one integer resource identifier constant.
 */
package unnamed;

public abstract class ResourceIds4 {
    public static final int resourceId = 2131165269;
}
