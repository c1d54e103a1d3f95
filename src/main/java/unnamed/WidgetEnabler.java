/*
 * Keeps two process-wide widget flags, both true until a setter changes them. The getter for the
 * 4x3 flag logs its value on each read.
 */
package unnamed;

public abstract class WidgetEnabler {
    public static boolean is4x3WidgetEnabled = true;
    public static boolean widgetEnabled = true;


    public static boolean is4x3WidgetEnabled() {
        Logger2.log("WidgetEnabler","is4x3WidgetEnabled = " + is4x3WidgetEnabled);
        return is4x3WidgetEnabled;
    }

    public static void setWidgetEnabled(boolean widgetEnabled) {
        WidgetEnabler.widgetEnabled = widgetEnabled;
    }

    public static void setIs4x3WidgetEnabled(boolean is4x3WidgetEnabled) {
        WidgetEnabler.is4x3WidgetEnabled = is4x3WidgetEnabled;
    }
}
