package unnamed;

/**
 * Navigation settings page: route principles, limit line, plate number, overview map mode and
 * auto scale.
 */
public interface NaviSettingsContract {

    interface SettingsView {
        void disablePrincipleFirst();

        void refreshPrinciples();

        void setPrincipleFirstSelected(boolean selected);

        void setPrincipleSecondSelected(boolean selected);

        void setPrincipleThirdSelected(boolean selected);

        void setPrincipleFourthSelected(boolean selected);

        void setLimitLineOpen(boolean open);

        void updateLimitLineSwitch(boolean open);

        void setPlateNumber(String plateNumber);

        void showMapMode(boolean is3D);

        void setAutoScaleOpen(boolean open);
    }

    interface Presenter {
        void refresh();

        /** first: avoid jams, second: avoid tolls, third: avoid highways, fourth: highways first. */
        void onPrinciplesChanged(boolean first, boolean second, boolean third, boolean fourth);

        void onLimitLineChanged(boolean open);

        void onPlateNumberClick();

        void onMapModeChanged(boolean is3D);

        void onAutoScaleChanged(boolean open);
    }
}
