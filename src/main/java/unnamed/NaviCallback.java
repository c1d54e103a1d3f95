package unnamed;

import com.autonavi.auto.drive.navi.manager.BatteryManager;
import com.autonavi.gbl.biz.model.EaglStyle;

/**
 * What the guidance presenter asks of its view beyond the common view life cycle: the visual mode
 * and GPS state to show, battery warnings, the preview and eagle-eye layout, and the speed display.
 *
 * @param <P> the presenter interface of the view
 */
public interface NaviCallback<P> {

    /** Shows the visual mode {@code state} (0 north up, 1 car up, 2 3D) on the mode button. */
    void updateVisualModeView(int state, boolean isAnimation);

    /** The GPS signal was found or lost. */
    void updateGpsStatus(boolean hasSignal);

    /** The battery got low on the route. */
    void onLowBattery(BatteryManager.LowBattery lowBattery);

    /** The destination cannot be reached with the battery left. */
    void updateBatteryUnreachView();

    /** How the map is to be fitted for a route preview. */
    GuideMapControl.PreviewParam getPreviewParam();

    /** Where and how the eagle-eye (overview) map is drawn. */
    EaglStyle getEaglStyle();

    /** True while a panel covers the whole page. */
    boolean isFullScreenPanelShowing();

    /** Background of the speed display for the current speed and limit. */
    int getSpeedBgResId();

    /** The current speed as shown. */
    String getSpeedText();
}
