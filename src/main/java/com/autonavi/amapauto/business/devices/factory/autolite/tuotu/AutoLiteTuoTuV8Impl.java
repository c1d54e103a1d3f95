/*
 * Adapts the app to a screen with two 240-wide side areas. This class always treats the screen as
 * shaped, without reading any setting, and applies full immersive flags on every activity resume.
 * It also reports a fixed input method height of 224 for all three array entries and overrides
 * four boolean ids. Everything else is inherited.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.tuotu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010157001")
public class AutoLiteTuoTuV8Impl extends DefaultAutoLiteImpl {
    /**
     * This single height is returned for every slot of the array built in
     * getInputMethodHeightArray.
     */
    private static final int INPUT_METHOD_HEIGHT = 224;

    // 异型屏左右宽度
    private static final int DYSMORPHISM_LEFT_WIDTH = 240;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 240;

    public AutoLiteTuoTuV8Impl(Context context) {
        super(context);
        // Runs after the parent constructor, so these widths overwrite the side-view widths held
        // in deviceScreenInfo.
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int methodID) {
        switch (methodID){
            // 15119 and 15102 are always true here, unlike channels that check a system setting.
            // 12046 and 18068 are forced to false.
            case 15119:
                return true;
            case 15102:
                return true;
            case 12046:
                return false;
            case 18068:
                return false;
            default:
                break;
        }
    	return super.getBooleanValue(methodID);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        // Runs after the parent's resume work and applies the flags unconditionally every time the
        // activity resumes.
        updateDysmorphismState(activity.getWindow().getDecorView());
    }

    /**
     * 适配异形屏需求
     * @param view
     */
    private void updateDysmorphismState(View view) {
        try {
            // Builds a single fixed flag set with no half-screen option. If setting it throws, the
            // empty catch swallows the exception and the window keeps its previous flags.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN      //隐藏状态栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;//沉浸模式
            view.setSystemUiVisibility(flags);
        } catch (Exception e) {
        }
    }

    @Override
    public int[] getInputMethodHeightArray() {
        // All three entries are the same value, so the result is always {224, 224, 224}. A new
        // array is created on each call.
        final int inputMethodHeight = INPUT_METHOD_HEIGHT;
        return new int[] {inputMethodHeight, inputMethodHeight, inputMethodHeight};
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // The object returns itself as the channel implementation.
        return this;
    }

}
