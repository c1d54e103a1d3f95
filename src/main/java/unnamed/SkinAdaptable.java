package unnamed;

import android.view.View;

/**
 * A view whose day and night look is kept by a skin adapter.
 */
public interface SkinAdaptable {

    /** The adapter that keeps this view's day and night resources. */
    SkinAdapter getAdpter();

    /** Keeps the day and night resources of a view and follows the mode changes. */
    interface SkinAdapter {
        void onNightModeChanged(boolean isNight);

        void bindView(View view);

        void bindTarget(SkinTarget target);
    }

    /** A view that takes its day and night resources as pairs of ids. */
    interface SkinAdaptListener {
        void setBackground(int day, int night);

        void setTextColor(int day, int night);
    }
}
