/*
 * Answers integration queries from the preassemble framework by integer key. It supplies a fixed
 * string, a UUID read from system properties, and a request that opens a settings screen. Any
 * other key falls through to the base implementation.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class InteractionImpl extends BasePreassembleDelegateImpl {
    /**
     * The application context is captured when the object is built. Activities started from it
     * need FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context = JNIContext.getInstance().getApplication().getApplicationContext();
    public final String tag = getClass().getSimpleName();

    // Opens the head unit's settings app, falling back to the system Wi-Fi settings.
    public final boolean openSettingsApp() {
        try {
            // getLaunchIntentForPackage returns null when that package is absent. The putExtra
            // call then throws, and the catch block opens the system Wi-Fi settings instead.
            Intent launchIntentForPackage = this.context.getPackageManager().getLaunchIntentForPackage("com.iflytek.autofly.setting");
            launchIntentForPackage.putExtra("isFromNavi", true);
            this.context.startActivity(launchIntentForPackage);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            // Both paths return true. An exception thrown by the fallback startActivity is not
            // caught and reaches the caller.
            return true;
        }
    }

    // Reads the navigation UUID from the system properties via reflection.
    public final String getUuid() {
        String str = null;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the receiver argument is ignored. A missing
            // property yields the default "unknow", while a reflection failure leaves the result
            // null.
            str = (String) cls.getMethod("get", String.class, String.class).invoke(cls, "persist.sys.navi.uuid", "unknow");
        } catch (Exception e) {
            Logger2.log(this.tag, "JiangLing_N331_InteractionImpl getUuid Exception:" + e.toString());
        }
        Logger2.log(this.tag, "JiangLing_N331_InteractionImpl getUuid :" + str);
        return str;
    }

    @Override
    public boolean startup() {
        return super.startup();
    }

    @Override
    public String getStringValue(int i) {
        switch (i) {
            case 15111:
                return "C04010254006";
            case 40003:
                // Each request for this key reads the system property again; nothing is cached.
                return getUuid();
            default:
                return super.getStringValue(i);
        }
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 10001:
                // The result of opening settings is ignored, and the key always answers true.
                openSettingsApp();
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }
}
