package unnamed;

import com.autonavi.map.route.routetips.RouteTipsManager;

/**
 * A tip shown over the route result: which tip it is, and its timeout timer.
 */
public interface RouteTip {
    RouteTipsManager.TipId getTipId();

    /** Starts the tip's timeout; a tip whose timer runs out closes. */
    void startTimer();

    void cancelTimer();
}
