/*
 * Adapts the app to a shaped screen whose side areas are 196 and 290 wide. The constructor reads
 * the auto_navi system setting once to decide whether the screen is shaped. getBooleanValue
 * reports that cached flag and also combines it with the live auto_navi_status setting. On every
 * activity resume, a shaped screen gets immersive system UI flags. Any other boolean id falls back
 * to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.shanling;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010065001")
public class AutoLiteShanLingImpl extends DefaultAutoLiteImpl {

    //异型屏标识
    private boolean mIsDysmorphism = false;
    // 异型屏配置key
    private static final String DYSMORPHISM_STATE_KEY = "auto_navi_status";

    /**
     * The left and right side-view widths are handed to deviceScreenInfo in the constructor and
     * are not used anywhere else in this class.
     */
    private static final int DYSMORPHISM_LEFT_WIDTH = 196;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 290;


    public AutoLiteShanLingImpl(Context context) {
        super(context);

        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
        //是否异型屏
        try {
            // The default of 0 means a missing setting counts as not shaped. For example, a value
            // of 1 gives true, while 0 or 2 give false. If the lookup throws, the empty catch
            // leaves the field at false.
            int state = Settings.System.getInt(context.getContentResolver(), "auto_navi", 0);
            mIsDysmorphism = (state == 1);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean getBooleanValue(int methodID) {
        switch (methodID) {
            case 11014:
                return true;
            case 12029:
                return true;
            case 12040:
                return true;
            case 18068:
                return false;
            case 15102:
                // Returns the value cached at construction, so a later change to auto_navi is not
                // seen until a new instance is built.
                return mIsDysmorphism;
            // This re-reads auto_navi_status on every call, so a change takes effect at once. It
            // returns true only when the cached flag is true and the setting equals 1. If the key
            // is absent, it defaults to 0 and the answer is false.
            case 15119:
                // 如果用户没有激活异型屏幕，则默认走半屏模式
                return mIsDysmorphism && (Settings.System.getInt(mContext.getContentResolver(), DYSMORPHISM_STATE_KEY, 0) == 1);
            default:

                break;
        }
        //若没有在客户的Impl 重写我们的方法使用的是：DefaultAutoLiteImpl 父类方法
        return super.getBooleanValue(methodID);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        // Runs after the parent's resume handling. It always asks for immersive mode, and it does
        // nothing when the screen is not shaped.
        updateDysmorphismState(activity.getWindow().getDecorView(), true);
    }

    /**
     * 更新异形屏模式
     *
     * @param view
     * @param immersive true 全屏，false，半屏
     */
    private void updateDysmorphismState(View view, boolean immersive) {
        // Any exception from reading or setting the flags is swallowed, and the method simply
        // returns.
        try {
            if (mIsDysmorphism) {
                // Half-screen mode keeps only LAYOUT_STABLE. Full-screen mode also hides the
                // navigation and status bars and lays content out behind them.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                if (immersive) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN;
                }

                // IMMERSIVE_STICKY is added in both modes, so a swipe shows the system bars only
                // briefly.
                view.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returns this instance itself as the channel implementation.
        return this;
    }
}
