/*
 * Supplies a fixed table of activity functions, each a different device-specific way to enter or
 * leave a full-screen display state and to report whether that state is active. The entries work
 * through different channels: a broadcast intent, system settings, system properties read or
 * written through SystemPropertiesReflect, or system-UI visibility and window flags on the
 * activity's decor view. Several entries only report the state and leave setDysmorphismState
 * empty. Every entry extends BaseActivityFunc, which reports itself handled, so
 * DeviceAdapterManager.getFunction returns it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class DysmorphismAdapterFuncRepository {
    public static final MainModuleFuncGroup.ActivityFunc[] values = new BaseActivityFunc[]{
     new BaseActivityFunc() {
         // The extra show is 1 when leaving the full state and 0 when entering it, sent as a
         // broadcast from the JNI context.
         public final void sendShowNaviBar(boolean isFull) {
             Intent intent = new Intent("com.hebu.shownavibar");
             intent.putExtra("show", !isFull ? 1 : 0);
             JNIContext.getInstance().getContext().sendBroadcast(intent);
         }

         @Override
         public void setDysmorphismState(Activity activity, boolean isFull) {
             sendShowNaviBar(isFull);
         }

         @Override
         public boolean isDysmorphismState() {
             // The state comes from DysmorphismInfoProvider rather than from anything this entry
             // writes.
             return DysmorphismInfoProvider.getInstance().isInDysmorphismState();
         }

         @Override
         public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
         }
     }, new BaseActivityFunc() {

        @Override
        public boolean isDysmorphismState() {
            // Full when the screen width known to JNIContext equals the display width reported by
            // DeviceInfo2.
            return JNIContext.getInstance().getScreenWidth() == DeviceInfo2.getInstance(DysmorphismAdapterFuncRepository.getAppContext()).getDisplayWidth();
        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
            try {
                // navi_bar_status is written as 2 for full and 1 otherwise; a refused settings
                // write is only logged.
                Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", isFull ? 2 : 1);
            }
            catch (Exception exception) {
                Logger.d("DysmorphismAdapterFuncRepository", "setDysmorphismState Exception", exception);
            }
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {

        @Override
        public boolean isDysmorphismState() {
            return JNIContext.getInstance().getScreenWidth() == DeviceInfo2.getInstance(DysmorphismAdapterFuncRepository.getAppContext()).getDisplayWidth();
        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
            // Both the system property and the decor view flags change, the property first.
            this.setFullScreenState(activity, isFull);
            this.setSystemUiFullScreen(activity, isFull);
        }

        public final void setFullScreenState(Activity activity, boolean isFull) {
            Logger.d("DysmorphismAdapterFuncRepository", "setFullScreenState activity:{?}, isFullScreen:{?}", activity, isFull);
            SystemPropertiesReflect.setProperty("sys.force_full_screen", (isFull ? "true" : "false"));
        }

        public final void setSystemUiFullScreen(Activity activity, boolean isFull) {
            // The decor view is captured so the listener below can reapply the same flags to it.
            final View decorView = activity.getWindow().getDecorView();
            if (isFull) {
                decorView.setSystemUiVisibility(5894);
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Logger.d("AutoLiteBanMaImpl", "onSystemUiVisibilityChange: visibility=0x{?}", Integer.toHexString(visibility));
                        // re-hide the bars once the navigation bar shows again
                        if ((visibility & 4) == 0) {
                            decorView.setSystemUiVisibility(5894);
                        }
                    }
                });
            }
            else {
                // The listener is removed before the flags are reset to 0, so that change does not
                // make it set 5894 again.
                decorView.setOnSystemUiVisibilityChangeListener(null);
                decorView.setSystemUiVisibility(0);
            }
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
            // Focus gain reapplies the full-screen flags and focus loss clears them, independent
            // of the last setDysmorphismState call.
            this.setSystemUiFullScreen(activity, hasFocus);
        }
    }, new BaseActivityFunc() {

        @Override
        public boolean isDysmorphismState() {
            // An unset navi_bar_status reads as 2, so a device without the setting counts as full;
            // this entry reads and writes the same 2 and 1 values.
            return Settings.System.getInt(JNIContext.getInstance().getContext().getContentResolver(), "navi_bar_status", 2) == 2;
        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isfull) {
            android.provider.Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", (isfull ? 2 : 1));
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
        }

        @Override
        public boolean isDysmorphismState() {
            // Only the value 3 counts as full, and the default 2 makes an unset setting read as
            // not full; setting the state is a no-op here.
            return Settings.System.getInt(JNIContext.getInstance().getContext().getContentResolver(), "rmt_split_screen", 2) == 3;
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
        }

        @Override
        public boolean isDysmorphismState() {
            String scale = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "screen_scale");
            Logger.d("DysmorphismAdapterFuncRepository", "[AutoLiteRuiMingYiDongZhengQiImpl] scale:{?}", scale);
            // A missing setting gives null, which equalsIgnoreCase treats as not equal, so the
            // result is false.
            return "full".equalsIgnoreCase(scale);
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {

        public final void updateDysmorphismState(View decorView, boolean isFull) {
            // Nothing changes unless auto_navi is 1, the same condition as the first half of
            // isDysmorphismState.
            if (Settings.System.getInt(DysmorphismAdapterFuncRepository.getAppContext().getContentResolver(), "auto_navi", 0) == 1) {
                // For example, full gives 1798 | 0x1000 = 5894, the value other entries use
                // directly, and not full gives 256 | 0x1000 = 4352.
                int options = (isFull ? 1798 : 256) | 0x1000;

                try {
                    decorView.setSystemUiVisibility(options);
                }
                catch(Exception e) {
                    Logger.e("DysmorphismAdapterFuncRepository", "updateDysmorphismState Exception", e);
                }
            }

        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
            updateDysmorphismState(activity.getWindow().getDecorView(), isFull);
        }

        @Override
        public boolean isDysmorphismState() {
            // Both auto_navi and auto_navi_status must be 1; a missing setting counts as 0.
            return Settings.System.getInt(DysmorphismAdapterFuncRepository.getAppContext().getContentResolver(), "auto_navi", 0) == 1
                    && Settings.System.getInt(DysmorphismAdapterFuncRepository.getAppContext().getContentResolver(), "auto_navi_status", 0) == 1;
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {
        public final void updateDysmorphismState(View v) {
            try {
                v.setSystemUiVisibility(5894);
            }
            catch(Exception e) {
                Logger.e("DysmorphismAdapterFuncRepository", "updateDysmorphismState Exception", e);
            }
        }

        @Override
        public boolean isDysmorphismState() {
            // Always reports the full state; setDysmorphismState below applies flags only when
            // entering it and does nothing when leaving.
            return true;
        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isFullScreen) {
            if(isFullScreen) {
                updateDysmorphismState(activity.getWindow().getDecorView());
            }
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
        }

        @Override
        public boolean isDysmorphismState() {
            // Reads persist.sys.screen_full as a boolean, false when unset; this entry never
            // writes it.
            return SystemPropertiesReflect.getBooleanProperty("persist.sys.screen_full", false);
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {

        @Override
        public boolean isDysmorphismState() {
            return JNIContext.getInstance().getScreenWidth() == DeviceInfo2.getInstance(DysmorphismAdapterFuncRepository.getAppContext()).getDisplayWidth();
        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
            // Only the sys.force_full_screen property changes here, with no decor view flags,
            // unlike the third entry.
            setFullScreenState(activity, isFull);
        }

        public final void setFullScreenState(Activity activity, boolean isFull) {
            Logger.d("DysmorphismAdapterFuncRepository", "setFullScreenState activity:{?}, isFullScreen:{?}", activity, isFull);
            SystemPropertiesReflect.setProperty("sys.force_full_screen", (isFull ? "true" : "false"));
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {
        public void setNavigationBarTranslucent(Activity activity) {
            Logger.d("S201ReducingInteractionImpl", "setNavigationBarTranslucent");
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(1540);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Drawing system bar backgrounds with the translucent flags cleared is what lets
            // setNavigationBarColor take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Integer.MIN_VALUE);
        }

        @Override
        public boolean isDysmorphismState() {
            return true;
        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
            // Only entering the state changes the window; leaving it keeps the flags and color as
            // they were set.
            if (isFull) {
                setNavigationBarTranslucent(activity);
            }
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }, new BaseActivityFunc() {
        public void setImmersiveMode(Window window) {
            // The window changes are handed to ThreadUtils2.runOnMainThread as a Runnable rather
            // than run inline.
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("DysmorphismAdapterFuncRepository", "setImmersiveMode");
                    // Flags are ORed onto the current visibility, so bits already set on the decor
                    // view are kept.
                    int visibility = window.getDecorView().getSystemUiVisibility();
                    visibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    window.getDecorView().setSystemUiVisibility(visibility);
                    // Same order as the translucent entry: the translucent flags are cleared and
                    // bar backgrounds drawn, so both transparent colors below take effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);    // Color.TRANSPARENT
                    window.setNavigationBarColor(0);    // Color.TRANSPARENT
                }
            });
        }

        @Override
        public boolean isDysmorphismState() {
            return true;
        }

        @Override
        public void setDysmorphismState(Activity activity, boolean isFull) {
            // Leaving the full state does nothing; the immersive flags stay until something else
            // changes them.
            if (isFull) {
                setImmersiveMode(activity.getWindow());
            }
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        }
    }
    };

    // 应用上下文
    public static final Context appContext = JNIContext.getInstance().getContext();

    public DysmorphismAdapterFuncRepository() {
        super();
    }

    /**
     * appContext is assigned after values during class initialization; entries call this only from
     * their methods, once initialization has finished.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public abstract static class BaseActivityFunc implements MainModuleFuncGroup.ActivityFunc {
        public BaseActivityFunc() {
        }

        @Override
        public boolean isHandled() {
            return true;
        }
    }
}
