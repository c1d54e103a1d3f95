/*
 * Holds one compile-time int resource identifier constant.
 */
package unnamed;

public abstract class ResourceIdHolder {
    public static final int RESOURCE_ID = 2131623940;
}
