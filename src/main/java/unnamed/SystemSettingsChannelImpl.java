/*
 * Channel whose navigation behaviour depends on the auto_navi system setting, read once at
 * construction. While that setting read as 1, key 10002 reports whether auto_navi_status is
 * currently 1, and event 3 puts the activity's window into sticky immersive mode.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

public class SystemSettingsChannelImpl extends DefaultBaseCommand {
    public boolean naviSettingEnabled = false;

    public DefaultBaseCommand getChannel() {
        return this;
    }

    public SystemSettingsChannelImpl() {
        setAgroupDysmorphismInfo(180, 0, 180, 0);
        try {
            // A failed read leaves the setting off, which disables both the 10002 check and the
            // immersive flags.
            this.naviSettingEnabled = Settings.System.getInt(context.getContentResolver(), "auto_navi", 0) == 1;
        } catch (Exception e) {
        }
    }
    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10002) {
            return super.getBooleanValue(key);
        }
        // auto_navi_status is read fresh on each call, while auto_navi only at construction.
        return this.naviSettingEnabled && Settings.System.getInt(context.getContentResolver(), "auto_navi_status", 0) == 1;
    }
    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        super.onActivityLifecycleChanged(activity, state);
        if (state == 3) {
            applyImmersiveFlags(activity.getWindow().getDecorView(), true);
        }
    }
    /**
     * LAYOUT_STABLE is always set; immersive adds the fullscreen and hide-navigation flags,
     * otherwise only the sticky flag. Any exception is swallowed.
     */
    public final void applyImmersiveFlags(View view, boolean immersive) {
        try {
            if (this.naviSettingEnabled) {
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                if (immersive) {
                    flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                view.setSystemUiVisibility(flags);
            }
        } catch (Exception e) {
        }
    }
}
