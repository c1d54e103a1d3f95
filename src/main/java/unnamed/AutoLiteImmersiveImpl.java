/*
 * Adapts a device channel for full-screen display. It picks the real channel by looking up the
 * device model in a bundled properties file, and on activity events it forces full screen through
 * a system property and keeps the window in sticky immersive mode. Both steps run only while
 * DysmorphismInfoProvider reports its state or isFullScreenEnabled returns true, which it never
 * does here.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.Properties;

public class AutoLiteImmersiveImpl extends DefaultBaseCommand {


    public AutoLiteImmersiveImpl() {
        Logger2.log("DefaultAutoLiteImpl", "AutoLiteBanMaImpl");
    }
    /**
     * Returns false, so only the dysmorphism state turns full screen on unless a subclass
     * overrides this.
     */
    public boolean isFullScreenEnabled() {
        return false;
    }
    /**
     * Writes "true" or "false" to sys.force_full_screen; the activity is only logged.
     */
    public final void setFullScreenState(Activity activity, boolean isFullScreen) {
        Logger2.log("DefaultAutoLiteImpl", "setFullScreenState activity:{?}, isFullScreen:{?}", activity, isFullScreen);
        SystemPropertiesReflect.setProperty("sys.force_full_screen", isFullScreen ? "true" : "false");
    }
    /**
     * Enabling hides the status and navigation bars with sticky immersive flags and installs a
     * listener that reapplies them whenever the fullscreen bit is found cleared. Disabling removes
     * the listener and restores visible bars.
     */
    public static void applyImmersiveMode(Activity activity, boolean enabled) {
        final View decorView = activity.getWindow().getDecorView();
        if (enabled) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    Logger2.log("AutoLiteBanMaImpl","onSystemUiVisibilityChange: visibility=0x{?}" + Integer.toHexString(visibility));

                    int fullscreenFlag = visibility & View.SYSTEM_UI_FLAG_FULLSCREEN;
                    if (fullscreenFlag == 0) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                }
            });
        } else {
            // The listener is dropped before showing the bars, or it would hide them again as soon
            // as the fullscreen bit cleared.
            decorView.setOnSystemUiVisibilityChangeListener(null);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
    @Override
    public CarServiceApi createRealChannelImpl() {
        // The model-based string from getStringValue decides which channel ChannelFactory returns.
        return ChannelFactory.selectChannel(getStringValue(15111), this);
    }
    @Override
    public String getStringValue(int valueType) {
        // For key 15111, returns the properties entry keyed by the model property when it exists
        // and is non-empty; a missing model, file or entry falls back to the superclass value.
        if (valueType == 15111) {
            String model = SystemPropertiesReflect.getProperty("ro.yunos.model");
            Logger2.log("AutoLiteBanMaImpl", "model={?}", model);
            Properties prop = initProperties("banma_lite.properties", JNIContext.getInstance().getApplication().getApplicationContext());
            if (prop != null && model != null) {
                String val = prop.getProperty(model);
                if (!TextUtils.isEmpty(val)) {
                    return val;
                }
            }
        }
        return super.getStringValue(valueType);
    }
    @Override
    public void onActivityLifecycleChanged(Activity activity, int event) {
        super.onActivityLifecycleChanged(activity, event);
        // Event 3 turns full screen on and event 4 turns it off, each only under the dysmorphism
        // or full-screen condition.
        if (event == 3) {
            if (DysmorphismInfoProvider.getInstance().isInDysmorphismState() || isFullScreenEnabled()) {
                setFullScreenState(activity, true);
                applyImmersiveMode(activity, true);
            }
        } else if (event == 4 && (DysmorphismInfoProvider.getInstance().isInDysmorphismState() || isFullScreenEnabled())) {
            setFullScreenState(activity, false);
            applyImmersiveMode(activity, false);
        }
    }
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        // Reapplies immersive mode on each focus change, whether focus is gained or lost, while
        // the condition holds.
        if (DysmorphismInfoProvider.getInstance().isInDysmorphismState() || isFullScreenEnabled()) {
            applyImmersiveMode(activity, true);
        }
    }
}
