package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.skin.SkinAttrs;

/**
 * Skin adapter of a category button or panel: {@link #onModeChanged} runs with each mode applied
 * to the bound view.
 */
public class HelpCategoryAdapterFactory extends NightModeAdapter implements HelpCategoryBtnContract.CategoryBtnAdapter {

    public HelpCategoryAdapterFactory(View view, AttributeSet attrs) {
        super(view, attrs);
    }

    /**
     * An adapter that gives the view it is bound to the config's day/night background
     * (config.resBean) and keeps it in the current mode.
     */
    public static HelpCategoryBtnContract.CategoryBtnAdapter create(Context context, final SkinResConfig config) {
        return new HelpCategoryAdapterFactory(null, null) {
            @Override
            public void bindView(View target) {
                if (config.resBean != null) {
                    SkinAttrs.of(target).setBackground(config.resBean.dayRes, config.resBean.nightRes);
                }
                super.bindView(target);
            }
        };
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
