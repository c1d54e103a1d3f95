package com.autonavi.map.route.routetips;

import android.view.View;
import android.view.ViewGroup;

import unnamed.RouteTip;

/**
 * Shows the route result's tips one at a time in a container. A tip may replace the one showing
 * only when it ranks at least as high: TipId lists the tips from the highest rank (closures and
 * restrictions that cannot be avoided) to the lowest. A shown tip runs its timeout timer.
 */
public class RouteTipsManager {

    /** The route tips, from the highest rank to the lowest. */
    public enum TipId {
        TIP_TRAFFIC_START,
        TIP_TRAFFIC_VIA,
        TIP_TRAFFIC_END,
        TIP_TRAFFIC_NORMAL,
        TIP_RESTRICTION,
        TIP_RESTRICTION_CARPLATE,
        TIP_RESTRICTION_UNOPEN,
        TIP_BATTERY_SHORTAGE,
        TIP_OIL_SHORTAGE,
        TIP_OIL_SHORTAGE_QUARTER,
        TIP_TRAFFIC_OUTTER,
        TIP_RESTRICTION_OUTTER,
        TIP_JAM_OUTTER,
        TIP_SCENE,
        TIP_ERROR
    }

    /** Told when a tip is shown or taken away. */
    public interface TipsListener {
        void onTipShow(RouteTip tip);

        void onTipHide(RouteTip tip);
    }

    public TipsListener listener;
    private final ViewGroup container;
    private RouteTip current;

    public RouteTipsManager(ViewGroup container) {
        this.container = container;
    }

    /** The tip showing, or null. */
    public RouteTip getCurrentTip() {
        return current;
    }

    /** Whether a tip of the id may show now: nothing shows, or it ranks at least as high. */
    public boolean canShow(TipId id) {
        if (id == null) {
            return false;
        }
        RouteTip showing = current;
        return showing == null || id.ordinal() <= showing.getTipId().ordinal();
    }

    /** Shows the tip in place of the one showing and starts its timer. */
    public void showTip(RouteTip tip) {
        if (tip == null) {
            return;
        }
        if (current != null && current != tip) {
            removeTip(current);
        }
        current = tip;
        if (container != null && tip instanceof View) {
            View view = (View) tip;
            if (view.getParent() != container) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
            container.setVisibility(View.VISIBLE);
        }
        tip.startTimer();
        if (listener != null) {
            listener.onTipShow(tip);
        }
    }

    /** Takes the tip away (if it shows) and stops its timer. A null tip is ignored. */
    public void removeTip(RouteTip tip) {
        if (tip == null) {
            return;
        }
        tip.cancelTimer();
        if (container != null && tip instanceof View && ((View) tip).getParent() == container) {
            container.removeView((View) tip);
        }
        if (current == tip) {
            current = null;
            if (container != null && container.getChildCount() == 0) {
                container.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onTipHide(tip);
            }
        }
    }
}
