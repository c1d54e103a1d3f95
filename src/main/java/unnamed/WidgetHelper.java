package unnamed;

import android.content.Context;

/**
 * What the launcher widgets tell the app about themselves: a widget was placed (type 0 the 4x3
 * widget, 1 the 2x3 widget), or the user closed the widget's cruise or silence (map) mode.
 */
public abstract class WidgetHelper {
    public static boolean cruiseModeClosed;
    public static boolean silenceModeClosed;

    public static void onWidgetEnabled(int type, Context context) {
        Logger2.debug("WidgetHelper", "onWidgetEnabled type={?}", type);
        if (type == 0) {
            WidgetEnabler.setIs4x3WidgetEnabled(true);
        } else {
            WidgetEnabler.setWidgetEnabled(true);
        }
        cruiseModeClosed = false;
        silenceModeClosed = false;
    }

    public static void closeCruiseMode(Context context) {
        Logger2.debug("WidgetHelper", "closeCruiseMode");
        cruiseModeClosed = true;
    }

    public static void closeSilenceMode(Context context) {
        Logger2.debug("WidgetHelper", "closeSilenceMode");
        silenceModeClosed = true;
    }
}
