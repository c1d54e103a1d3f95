/*
 * Hides the status and navigation bars on lifecycle events of type 1 and 3 by adding the
 * fullscreen and hide-navigation flags to the window's decor view, after the base class has
 * handled the event.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ImmersiveLifecycleListener extends BaseInteraction {

    @Override
    public void onActivityLifecycleChanged(Activity activity, int type) {
        super.onActivityLifecycleChanged(activity, type);
        switch (type) {
            case 1:
            case 3:
                hideSystemUi(activity.getWindow());
                break;
        }
    }

    public final void hideSystemUi(Window window) {
        View decorView = window.getDecorView();
        // OR-ing into the current visibility keeps any flags already set on the decor view.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN; // 隐藏状态栏
        systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 隐藏导航栏
        decorView.setSystemUiVisibility(systemUiVisibility);
    }
}
