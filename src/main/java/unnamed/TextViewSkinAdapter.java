package unnamed;

import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Skin adapter of a text view: day and night background, text and hint colours.
 */
public class TextViewSkinAdapter extends NightModeAdapter implements SkinAdaptable.SkinAdapter {

    public TextViewSkinAdapter(TextView view, AttributeSet attrs) {
        super(view, attrs);
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
    }

    @Override
    public void bindTarget(SkinTarget target) {
    }
}
