/*
 * Builds broadcast PendingIntents for widget buttons. Each named helper fixes an action string and
 * calls receiverIntent, which targets AutoWidgetReceiver in this package and stores the widgetId
 * as the "type" extra; controlSwitchIntent does the same for AutoWidgetProvider. broadcastIntent
 * then reuses that extra as the request code and chooses the flags by platform level.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.autonavi.autowidget.framework.AutoWidgetReceiver;
import com.autonavi.autowidget.AutoWidgetProvider;

public abstract class WidgetIntents {

    /**
     * Read once at class initialization from JNIContext, so every intent built here names the same
     * package for the life of the process.
     */
    public static final String packageName = JNIContext.getInstance().getPackageName();

    /**
     * From API 31 (S), Android requires a PendingIntent to declare mutability, so FLAG_IMMUTABLE
     * is added there. FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this
     * intent's extras.
     */
    public static PendingIntent broadcastIntent(Context context, Intent intent) {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // The request code comes from the "type" extra, or 0 if it is absent. Extras do not make
        // PendingIntents distinct, so two helpers given the same widgetId still differ by action.
        // Calling one helper twice with widgetId 5 refers to a single PendingIntent, updated in
        // place.
        return PendingIntent.getBroadcast(context, intent.getIntExtra("type", 0), intent, flags);
    }

    /**
     * The explicit component, action and package together address the receiver; type also becomes
     * the request code through broadcastIntent.
     */
    public static PendingIntent receiverIntent(Context context, int type, String action) {
        Intent intent = new Intent(context, AutoWidgetReceiver.class);
        intent.setAction(action);
        intent.setPackage(packageName);
        intent.putExtra("type", type);
        return broadcastIntent(context, intent);
    }

    /**
     * For example, zoomOutIntent(ctx, 3) yields a broadcast with the ZOOM_OUT action, extra type 3
     * and request code 3.
     */
    public static PendingIntent zoomOutIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_ZOOM_OUT");
    }

    public static PendingIntent addOilIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_ADD_OIL");
    }

    public static PendingIntent parkIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_PARK");
    }

    public static PendingIntent setDestinationIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_SET_DESTINATION");
    }

    public static PendingIntent audioSwitchIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_AUDIO_LOGIC_SWITCH");
    }

    public static PendingIntent mainMapIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_MAIN_MAP");
    }

    /**
     * Same steps as receiverIntent, but the component is AutoWidgetProvider, so this click is
     * delivered there rather than to AutoWidgetReceiver.
     */
    public static PendingIntent controlSwitchIntent(Context context, int widgetId) {
        Intent intent = new Intent(context, AutoWidgetProvider.class);
        intent.setAction("com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH");
        intent.setPackage(packageName);
        intent.putExtra("type", widgetId);
        return broadcastIntent(context, intent);
    }

    public static PendingIntent zoomInIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_ZOOM_IN");
    }

    public static PendingIntent goCompanyIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_GO_COMPANY");
    }

    public static PendingIntent goHomeIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_GO_HOME");
    }

    public static PendingIntent goHomeOrCompanyIntent(Context context, int widgetId) {
        return receiverIntent(context, widgetId, "com.autonavi.amapauto.AUTO_WIDGET_GO_HOME_OR_COMPANY");
    }
}
