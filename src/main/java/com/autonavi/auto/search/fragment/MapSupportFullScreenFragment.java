/*
 * When the map is tapped, the top and bottom interactive views are sent out with a margin
 * animation, and their current margins are saved first. A second tap, or the end of a map touch,
 * animates them back to those saved margins. The animating flag holds the hidden state that all
 * three handlers read. A configuration change while hidden also sets the bottom view to GONE.
 */
package com.autonavi.auto.search.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.fragmentcontainer.MapFragment;

import unnamed.HideMarginAnimation;
import unnamed.RestoreMarginAnimation;

/**
 * 单击地图时隐藏或恢复上下交互区域的地图界面
 */
public class MapSupportFullScreenFragment extends MapFragment {
    /**
     * Set when the views are sent out and cleared only when they are brought back, not when an
     * animation ends, so it reads as "views are hidden".
     */
    private boolean animating = false;

    private View topView;
    private View bottomView;

    /**
     * Margins read just before hiding and passed to the restore animations; they keep their last
     * values between cycles.
     */
    private int topMargin = 0;
    private int bottomMargin = 0;

    /**
     * Gates map clicks, touch ends and the configuration-change handling together.
     */
    private boolean interactiveEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取上下两个交互区域的View
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topView = view.findViewById(R.id.mapTopInteractiveView);
        bottomView = view.findViewById(R.id.mapBottomInteractiveView);
    }

    @Override
    public final void onMapClick(GeoPoint geoPoint) {
        // A tap while hidden brings the views back; otherwise it hides them.
        if (interactiveEnabled) {
            if (animating) {
                restoreInteractiveViews();
            } else {
                toggleInteractiveViews();
            }
        }
    }

    private void toggleInteractiveViews() {
        // If either view's layout params are not RelativeLayout params, the cast throws and the
        // rest of the method is skipped; if the top cast fails, the bottom view is not handled.
        try {
            if (animating) {
                return;
            }
            // Set before either view is touched, so a repeated call returns at the guard above.
            animating = true;

            if (topView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
                if (params != null) {
                    topMargin = params.topMargin;
                }
                // Cancels any running margin animation so the new one replaces it rather than
                // competing with it.
                topView.clearAnimation();
                // The top view gets true and the bottom view false, the same flags each view
                // receives from the restore animation.
                topView.startAnimation(new HideMarginAnimation(topView, true));
            }

            if (bottomView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                if (params != null) {
                    bottomMargin = params.bottomMargin;
                }
                bottomView.clearAnimation();
                bottomView.startAnimation(new HideMarginAnimation(bottomView, false));
            }
        } catch (ClassCastException e) {
            // skip
        }
    }

    @Override
    public final void onMapTouchEnd() {
        if (interactiveEnabled) {
            restoreInteractiveViews();
        }
    }

    private void restoreInteractiveViews() {
        // Does nothing unless the views are hidden, so repeated touch ends and taps are harmless.
        if (animating) {
            animating = false;

            if (topView != null) {
                topView.clearAnimation();
                topView.startAnimation(new RestoreMarginAnimation(topView, topMargin, true));
            }

            if (bottomView != null) {
                bottomView.clearAnimation();
                bottomView.startAnimation(new RestoreMarginAnimation(bottomView, bottomMargin, false));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // While the views are hidden, the bottom view is set to GONE before the superclass handles
        // the new configuration.
        if (animating && interactiveEnabled) {
            if (bottomView != null && bottomView.getVisibility() == View.VISIBLE) {
                bottomView.setVisibility(View.GONE);
            }
        }
        super.onConfigurationChanged(newConfig);
    }
}
