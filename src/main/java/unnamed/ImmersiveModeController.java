/*
 * Applies system UI visibility flags and status and navigation bar colors, read from
 * ConfigManager2, to an activity window. The one shared instance comes from the nested
 * SingletonHolder. Activity lifecycle and focus callbacks both lead to enterImmersiveMode, which
 * applies the settings and then installs a listener that reapplies them whenever the fullscreen
 * bit is cleared. setBarColor converts each configured string through parseColor before handing it
 * to the window.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersiveModeController {
    /**
     * Holds the eagerly built instance that both getInstance methods return.
     */
    public abstract static class SingletonHolder {
        public static final ImmersiveModeController INSTANCE = new ImmersiveModeController();

        public static ImmersiveModeController getInstance() {
            return INSTANCE;
        }
    }

    public final String modeKey;
    public final String statusBarColorKey;
    public final String navigationBarColorKey;

    public ImmersiveModeController() {
        this.modeKey = "ImmersiveMode";
        this.statusBarColorKey = "statusBarColor";
        this.navigationBarColorKey = "navigationBarColor";
    }

    /**
     * Static bridge that the visibility listener calls to reach setBarColor on the outer instance.
     */
    public static void applyBarColors(ImmersiveModeController controller, Window window, String statusBarColor, String navigationBarColor) {
        controller.setBarColor(window, statusBarColor, navigationBarColor);
    }

    // Parses a "0x"-prefixed hex color; anything else yields 0
    public final int parseColor(String color) {
        if (color.startsWith("0x")) {
            String colorValue = color.substring(2);
            Logger2.log("DysmorphismImmerse", "getColor: colorValue = {?}", colorValue);
            try {
                // Parsing as a long and then casting keeps the low 32 bits, so "0xFF000000"
                // becomes the negative ARGB int for opaque black instead of overflowing as
                // Integer.parseInt would. A string without the "0x" prefix, such as "#FF0000", or
                // one with bad hex digits yields 0.
                return (int) Long.parseLong(colorValue , 16);
            } catch (NumberFormatException e) {
                Logger2.error("DysmorphismImmerse", "getColor: {?}", e);
            }
        }
        Logger2.log("DysmorphismImmerse", "getColor: color = {?}", color);
        return 0;
    }

    public final void setBarColor(Window window, String statusBarColor, String navigationBarColor) {
        Logger2.log("DysmorphismImmerse", "setBarColor: statusBarColor={?}, avigationBarColor={?}", statusBarColor, navigationBarColor);
        if (!statusBarColor.isEmpty() || !navigationBarColor.isEmpty()) {
            // Clearing the translucent status flag and asking the window to draw system bar
            // backgrounds lets the set colors show. This runs only when at least one color is
            // given, and an empty string leaves that bar untouched.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (!statusBarColor.isEmpty()) {
                window.setStatusBarColor(parseColor(statusBarColor));
            }
            if (!navigationBarColor.isEmpty()) {
                window.setNavigationBarColor(parseColor(navigationBarColor));
            }
        }
    }

    public static ImmersiveModeController getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void enterImmersiveMode(final Window window) {
        // Does nothing on major versions below 470.
        if (AutoVersion.getMajorVersion() >= 470) {
            // A value of -1 marks the flags as unset, so then neither the first call nor the
            // listener touches system UI visibility.
            final int uiFlags = ConfigManager2.getInstance().getInt("ImmersiveMode", -1);
            final String statusBarColor = ConfigManager2.getInstance().getString("statusBarColor", "");
            final String navigationBarColor = ConfigManager2.getInstance().getString("navigationBarColor", "");
            Logger2.log("DysmorphismImmerse", "enterImmersiveMode: statusBarColor={?}, avigationBarColor={?}", statusBarColor, navigationBarColor);
            Logger2.log("DysmorphismImmerse", "enterImmersiveMode: uiFlags = {?}", uiFlags);
            // Skips all work, including installing the listener, when no flags and no colors are
            // configured.
            if (-1 != uiFlags || !statusBarColor.isEmpty() || !navigationBarColor.isEmpty()) {
                final View decorView = window.getDecorView();
                if (-1 != uiFlags) {
                    decorView.setSystemUiVisibility(uiFlags);
                }
                setBarColor(window, statusBarColor, navigationBarColor);
                // Re-apply the flags and bar colors whenever the system bars come back
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Logger2.log("DysmorphismImmerse", "onSystemUiVisibilityChange: visibility=0x{?}" + Integer.toHexString(visibility));
                        // Bit 4 is View.SYSTEM_UI_FLAG_FULLSCREEN; reapplying only when it is
                        // clear restores the configured state after the system shows the bars.
                        if ((visibility & 4) == 0) {
                            if (-1 != uiFlags) {
                                decorView.setSystemUiVisibility(uiFlags);
                            }
                            Logger2.log("DysmorphismImmerse", "onSystemUiVisibilityChange uiFlags = {?}", uiFlags);
                            applyBarColors(ImmersiveModeController.this, window, statusBarColor, navigationBarColor);
                        }
                    }
                });
            }
        }
    }

    public void onActivityLifecycleChanged(Activity activity, int activityLifecycle) {
        Logger2.log("DysmorphismImmerse", "onActivityLifecycleChanged:{?}-->{?}", activity, Integer.valueOf(activityLifecycle));
        if (activity != null) {
            Window window;
            // Only lifecycle codes 1 and 3 trigger the mode; a null activity or null window is
            // ignored.
            if (1 == activityLifecycle || 3 == activityLifecycle) {
                window = activity.getWindow();
                if (window != null) {
                    enterImmersiveMode(window);
                }
            }
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // The activity must be non-null here, and only gaining focus reapplies the mode.
        Window window = activity.getWindow();
        if (window != null) {
            Logger2.log("DysmorphismImmerse", "onWindowFocusChanged: hasFocus = {?}", Boolean.valueOf(hasFocus));
            if (hasFocus) {
                enterImmersiveMode(window);
            }
        }
    }
}
