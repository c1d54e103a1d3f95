/*
 * Reads the system-wide ambient_color setting and forwards its first comma-separated field to
 * native code as the current theme. Nothing is sent when the context is null, the setting is
 * empty, or the first field is not all digits.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.util.Arrays;

public abstract class ThemeSwitchConfigs {
    public static boolean isNotified;

    public static void notifyCurrentTheme(Context context) {
        if (null == context) {
            return;
        }
        Logger2.debug("ThemeSwitchConfigs", "notifyCurrentTheme  begin");
        String ambient_color = Settings.Global.getString(context.getContentResolver(), "ambient_color");
        // Stays -1 in the final log line when no theme is sent.
        int currentTheme = -1;
        if (!TextUtils.isEmpty(ambient_color)) {
            String[] argb = ambient_color.split(",");
            // For example, "3,255,0,0" splits into four fields and "3" passes, so 3 goes to native
            // code with -1 for both other arguments.
            if (argb.length > 0 && TextUtils.isDigitsOnly(argb[0])) {
                Logger2.debug("ThemeSwitchConfigs", "notifyCurrentTheme currentTheme", Arrays.toString(argb));

                currentTheme = Integer.parseInt(argb[0]);
                AndroidProtocolExe.nativeThemeStyleV2Notify(currentTheme, -1, -1);
            }
        }
        Logger2.info("ThemeSwitchConfigs", "notifyCurrentTheme end currentTheme:{?} ", currentTheme);
    }


}
