/*
 * Toggles a full-screen map mode by animating the page's top and bottom interactive views away and
 * back on blank-map clicks. onViewCreated looks up both views. enterFullScreen records their
 * current top and bottom margins and starts a HideMarginAnimation on each. exitFullScreen hands
 * the recorded margins to a RestoreMarginAnimation. The isEnterFullScreen flag makes repeated
 * calls no-ops, so each entry pairs with one exit. isVoiceProcess leaves the header untouched in
 * both directions, and disableFullScreenFeature turns every click-driven toggle off for good.
 */
package com.autonavi.map.fragmentcontainer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.autonavi.common.model.GeoPoint;
import unnamed.RestoreMarginAnimation;
import unnamed.HideMarginAnimation;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

/**
 * 支持进入、退出全屏的fragment
 * 
 */
public class AutoMapSupportFullScreenFragment extends AutoMapBaseFragment  {

    /**
     * When true, entering and leaving full screen animate only the footer and leave the header
     * where it is; it is public so outside code sets it.
     */
    public boolean isVoiceProcess = false;

    private static final int ANIMATION_DURATION = 200;
    private View mHeader;
    private View mFooter;

    // 是否进入全屏模式
    private boolean isEnterFullScreen = false;
    /**
     * Header topMargin and footer bottomMargin captured on entry; both stay 0 until the first
     * entry and are what exit restores.
     */
    private int mHeaderMargin = 0;
    private int mFooterMargin = 0;
    
    /**
     * Cleared only by disableFullScreenFeature; nothing in this class sets it back to true.
     */
    private boolean enableFullScreenFeature = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Either lookup may be null when the layout lacks that id; every later use checks for null
        // first.
        mHeader = view.findViewById(R.id.mapTopInteractiveView);
        mFooter = view.findViewById(R.id.mapBottomInteractiveView);
    }

    @Override
    public boolean onBlankClick() {
        if (!enableFullScreenFeature) {
            return false;
        }

        if (isEnterFullScreen) {
            // Blank click while in full screen leaves it, otherwise enters it; the result is
            // always false.
            LogManager.actionLogV2("P00007", "B023");
            exitFullScreen();
        } else {
            LogManager.actionLogV2("P00007", "B022");
            enterFullScreen();
        }
        return false;
    }

    @Override
    public boolean onNoBlankClick() {
        if (!enableFullScreenFeature) {
            return false;
        }

        // A click on something other than blank map can only leave full screen, never enter it.
        exitFullScreen();
        return false;
    }

    @Override
    public boolean onMapLongPress(MotionEvent event, GeoPoint point) {
        
        // 如果是全屏，就先退出全屏
        if (enableFullScreenFeature) {
            // A long press first brings the header and footer back, then the base class handles
            // the press.
            exitFullScreen();
        }

        return super.onMapLongPress(event, point);
    }

    /**
     * @function 退出全屏
     */
    public void exitFullScreen() {
        // The flag is cleared before the animations start, so a second call before they finish
        // does nothing.
        if (isEnterFullScreen) {
            isEnterFullScreen = false;
            if (!isVoiceProcess) {
                if (mHeader != null) {
                    mHeader.clearAnimation();
                    // The saved margin is passed back, for example a topMargin of 40 recorded on
                    // entry is the value handed to the restore animation.
                    mHeader.startAnimation(new RestoreMarginAnimation(mHeader, ANIMATION_DURATION, mHeaderMargin, true));
                }
            }
            if (mFooter != null) {
                // Clearing first stops a hide animation still running before the restore one
                // starts.
                mFooter.clearAnimation();
                mFooter.startAnimation(new RestoreMarginAnimation(mFooter, ANIMATION_DURATION, mFooterMargin, false));
            }
        }
    }

    /**
     * @Description 进入全屏
     */
    public void enterFullScreen() {
        try {
            if (!isEnterFullScreen) {
                isEnterFullScreen = true;
                if (!isVoiceProcess) {
                    if (mHeader != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeader.getLayoutParams();
                        if (params != null) {
                            // The margin is read before the hide animation starts, so the value
                            // saved is the one the layout had before hiding.
                            mHeaderMargin = params.topMargin;
                        }
                        mHeader.clearAnimation();
                        mHeader.startAnimation(new HideMarginAnimation(mHeader, ANIMATION_DURATION,true));
                    }
                }
                if (mFooter != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFooter.getLayoutParams();
                    if (params != null) {
                        mFooterMargin = params.bottomMargin;
                    }
                    mFooter.clearAnimation();
                    mFooter.startAnimation(new HideMarginAnimation(mFooter, ANIMATION_DURATION,false));
                }
            }
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only while in full screen with the feature on, the footer is set GONE directly before
        // the base class handles the configuration change.
        if (isEnterFullScreen && enableFullScreenFeature) {
            if (mFooter != null && mFooter.getVisibility() == View.VISIBLE) {
                mFooter.setVisibility(View.GONE);
            }
        }
        super.onConfigurationChanged(newConfig);
    }
    
    public void disableFullScreenFeature() {
    	enableFullScreenFeature = false;
    }
}
