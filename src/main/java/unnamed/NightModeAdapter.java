package unnamed;

import android.util.AttributeSet;
import android.view.View;

import com.autonavi.skin.SkinAttrs;

/**
 * Skin adapter of one view: keeps the view's day and night resources (in its {@link SkinAttrs}),
 * shows the ones of the current mode, and once bound is told of every mode the skin manager
 * applies to the view ({@link #onNightModeChanged}).
 */
public class NightModeAdapter implements DayNightListener {

    protected final View view;
    protected boolean nightMode;

    public NightModeAdapter(View view, AttributeSet attrs) {
        this.view = view;
        this.nightMode = SkinManager.getInstance().isNightMode();
    }

    /** Registers the view with the skin manager, which applies the current mode at once. */
    public void bindView(View target) {
        SkinAttrs.of(target).addDayNightListener(this);
        SkinManager.getInstance().register(target);
    }

    public void bind(View target) {
        bindView(target);
    }

    @Override
    public void onDayNightChanged(boolean isNight) {
        nightMode = isNight;
        onNightModeChanged(isNight);
    }

    /** Called with each mode applied to the bound view, after its resources are set. */
    protected void onNightModeChanged(boolean isNight) {
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setBackground(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(view);
        attrs.setBackground(day, night);
        attrs.applyBackground(view, SkinManager.getInstance().isNightMode());
    }

    public void setTextColor(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(view);
        attrs.setTextColor(day, night);
        attrs.applyTextColor(view, SkinManager.getInstance().isNightMode());
    }

    public void setHintTextColor(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(view);
        attrs.setHintTextColor(day, night);
        attrs.applyHintTextColor(view, SkinManager.getInstance().isNightMode());
    }

    public void setImageResource(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(view);
        attrs.setImageResource(day, night);
        attrs.applyImage(view, SkinManager.getInstance().isNightMode());
    }
}
