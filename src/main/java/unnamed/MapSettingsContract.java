package unnamed;

import android.view.View;

/**
 * Map settings page: day/night mode, favourite points on the map, full screen and the
 * dashboard output.
 */
public interface MapSettingsContract {

    interface View2 {
        /** 16 auto, 17 day, 18 night. */
        void setDayNightMode(int mode);

        void setCollectionPointSelected(boolean selected);

        void showFullScreenOption(int visibility);

        void setFullScreenSelected(boolean selected);

        void setDashboardOutputMode(int mode);

        void setDashboardOutputVisibility(int visibility);
    }

    interface Presenter {
        void refresh();

        void setDayNight(int mode);

        void setCollectionPoint(boolean on);

        void onFullScreenClick();

        void setFullScreen(boolean full);

        void applyFullScreen(boolean full, View view);

        void setDashboardOutput(int mode);
    }
}
