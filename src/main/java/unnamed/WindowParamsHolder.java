/*
 * Exposes one WindowManager.LayoutParams, created at class load and held in a public static field,
 * so all callers share and mutate the same object.
 */
package unnamed;

import android.view.WindowManager;

public abstract class WindowParamsHolder {
    public static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    public static WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
