/*
 * Command that forces immersive full screen on an activity's window when the lifecycle callback
 * reports state 3, and answers true for key 10002.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ImmersiveActivityHelper extends DefaultBaseCommand {
    public ImmersiveActivityHelper() {
        setAgroupDysmorphismInfo(240, 0, 240, 0);
    }

    public DefaultBaseCommand self() {
        return this;
    }

    public final void setImmersiveMode(View view) {
        // Any exception from the flag call is swallowed so it cannot escape the lifecycle
        // callback.
        try {
            // Sticky immersive full screen with hidden status and navigation bars
            view.setSystemUiVisibility(5894);
        } catch (Exception unused) {
        }
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Only key 10002 is overridden; every other key falls through to the parent.
        if (key != 10002) {
            return super.getBooleanValue(key);
        }
        return true;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        super.onActivityLifecycleChanged(activity, state);
        if (state == 3) {
            Window window = activity.getWindow();
            setImmersiveMode(window.getDecorView());
        }
    }
}
