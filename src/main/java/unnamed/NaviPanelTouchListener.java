package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the next-maneuver panel from reaching the map below (a drag there would put
 * the map into free mode); a tap shows the guidance again.
 */
public class NaviPanelTouchListener implements View.OnTouchListener {
    private final SimulateNaviPanel panel;

    public NaviPanelTouchListener(SimulateNaviPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            panel.updateNaviInfo(null);
        }
        return true;
    }
}
