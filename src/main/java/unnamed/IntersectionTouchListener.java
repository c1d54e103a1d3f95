package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the intersection view closes it and brings the next-maneuver panel back; touches on it
 * never reach the map below.
 */
public class IntersectionTouchListener implements View.OnTouchListener {
    private final SimulateNaviPanel panel;

    public IntersectionTouchListener(SimulateNaviPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            panel.hideIntersection();
        }
        return true;
    }
}
