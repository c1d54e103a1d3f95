package unnamed;

import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Skin adapter of an input field: day and night background and text colours.
 */
public class SkinImeAdapter extends NightModeAdapter implements HelpCategoryBtnContract.CategoryBtnAdapter {

    public SkinImeAdapter(EditText view, AttributeSet attrs) {
        super(view, attrs);
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
    }

    @Override
    public void bindTarget(SkinTarget target) {
    }
}
