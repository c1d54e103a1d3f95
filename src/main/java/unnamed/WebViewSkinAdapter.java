package unnamed;

import android.util.AttributeSet;
import android.view.View;

import com.autonavi.skin.SkinAttrs;

/**
 * Skin adapter of a web view or of a view that draws its own skin: {@link #applySkin} runs with
 * each mode applied to the bound view.
 */
public class WebViewSkinAdapter<T extends View> extends NightModeAdapter implements SkinAdaptable.SkinAdapter {

    public WebViewSkinAdapter(T view, AttributeSet attrs) {
        super(view, attrs);
    }

    public void register(View target) {
        bindView(target);
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        applySkin(isNight);
    }

    /** Gives the view the look of the mode; subclasses draw their own parts here. */
    public void applySkin(boolean isNight) {
        nightMode = isNight;
    }

    /**
     * Puts back the day or night background kept for the view, after its background was set from
     * a plain resource. Set as a drawable, so the view's own setBackgroundResource is not re-entered.
     */
    public void applyBackground(View target) {
        SkinAttrs attrs = SkinAttrs.peek(target);
        if (attrs == null || attrs.background == null) {
            return;
        }
        int id = attrs.background.get(SkinManager.getInstance().isNightMode());
        if (id != 0) {
            target.setBackground(target.getResources().getDrawable(id, target.getContext().getTheme()));
        }
    }

    @Override
    public void bindTarget(SkinTarget target) {
    }
}
