/*
 * Holds the home and crop destination type strings as static fields.
 */
package unnamed;

public abstract class DestinationConstants {
    public static String TYPE_HOME = "home";

    public static String TYPE_CROP = "crop";
}
