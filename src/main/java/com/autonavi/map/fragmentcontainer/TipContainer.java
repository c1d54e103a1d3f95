package com.autonavi.map.fragmentcontainer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.autonavi.common.Callback;

/**
 * The footer tip area of a map page: shows one tip view at a time in the page's bottom view.
 */
public class TipContainer {

    private final ViewGroup container;
    private View currentTip;
    private Runnable pendingShow;

    public TipContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Shows the view as the tip, in place of the one shown, after delay milliseconds (at once when
     * delay is 0 or less). cb, when given, gets the id of the view once it is shown.
     */
    public void showTip(final View view, int delay, final Callback<Integer> cb) {
        if (view == null) {
            return;
        }
        cancelPending();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                pendingShow = null;
                removeCurrent();
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                container.addView(view);
                container.setVisibility(View.VISIBLE);
                currentTip = view;
                if (cb != null) {
                    cb.callback(view.getId());
                }
            }
        };
        if (delay > 0) {
            pendingShow = show;
            container.postDelayed(show, delay);
        } else {
            show.run();
        }
    }

    /**
     * Takes the tip away (and a tip still waiting to show). Returns whether there was one.
     */
    public boolean dimissTips() {
        boolean hadPending = cancelPending();
        boolean hadTip = removeCurrent();
        return hadPending || hadTip;
    }

    /** The tip shown now; null when none. */
    public View getCurrentTip() {
        return currentTip;
    }

    private boolean cancelPending() {
        if (pendingShow == null) {
            return false;
        }
        container.removeCallbacks(pendingShow);
        pendingShow = null;
        return true;
    }

    private boolean removeCurrent() {
        if (currentTip == null) {
            return false;
        }
        container.removeView(currentTip);
        currentTip = null;
        return true;
    }
}
