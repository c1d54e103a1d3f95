package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Size of the default display as DeviceInfo2 reports it: primaryStrength is the width and
 * secondaryStrength the height in pixels, level the density. Read once, when created; all stay 0
 * when there is no context yet.
 */
public class SignalInfo {
    public int primaryStrength;
    public int secondaryStrength;
    public float level;

    public SignalInfo() {
        Context context = JNIContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        this.primaryStrength = metrics.widthPixels;
        this.secondaryStrength = metrics.heightPixels;
        this.level = metrics.density;
    }
}
