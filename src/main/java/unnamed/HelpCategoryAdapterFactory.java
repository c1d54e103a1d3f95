package unnamed;

import android.util.AttributeSet;
import android.view.View;

/**
 * Skin adapter of a category button or panel: {@link #onModeChanged} runs with each mode applied
 * to the bound view.
 */
public class HelpCategoryAdapterFactory extends NightModeAdapter implements HelpCategoryBtnContract.CategoryBtnAdapter {

    public HelpCategoryAdapterFactory(View view, AttributeSet attrs) {
        super(view, attrs);
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        onModeChanged(!isNight);
    }

    /** Called with the mode applied to the bound view, true for day. */
    protected void onModeChanged(boolean isDayMode) {
    }

    @Override
    public void bindTarget(SkinTarget target) {
    }
}
