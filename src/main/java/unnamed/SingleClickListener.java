package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores the clicks that follow a handled click within the interval, so a
 * double tap runs the action once.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    /** Clicks closer than this (ms) to the last handled one are dropped. */
    private static final long INTERVAL = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
