package unnamed;

import android.view.View;

/**
 * Styling helpers of the pages.
 */
public final class DriveViewUtil {

    private DriveViewUtil() {
    }

    /**
     * Gives a page's view the colour of the screen it is shown on (AppConfig2's card colour) when
     * the view has no background of its own; colour 0 (none) changes nothing.
     */
    public static void applyColor(View view, int color) {
        if (view == null || color == 0 || view.getBackground() != null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    /** A panel laid over a page gets the colour of the screen it is shown on, like the page (applyColor). */
    public static void applyPanelStyle(View panel) {
        AppConfig2.ConfigHolder holder = AppConfig2.ConfigHolder.getInstance();
        if (holder.currentCard != null) {
            applyColor(panel, holder.currentCard.color);
        }
    }

    /**
     * In the split layout the page takes the whole width beside the keyboard: the guide line keeps
     * its place in every orientation (its landscape percent is used for all of them).
     */
    public static void adjustGuideLine(com.autonavi.auto.common.view.AutoGuideLine guideLine) {
        if (guideLine == null || guideLine.percents == null) {
            return;
        }
        float percent = guideLine.percents.landscape;
        if (percent < 0) {
            return;
        }
        guideLine.percents.landscapeWide = percent;
        guideLine.percents.portrait = percent;
        guideLine.percents.square = percent;
        guideLine.percents.percent = percent;
        guideLine.requestLayout();
    }
}
