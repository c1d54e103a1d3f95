/*
 * Makes a TextView's text colors and drawables follow its selected state: onAttached builds both
 * stylers from the attribute set, and onSelectedChanged passes the view and the new state to each
 * one. Until onAttached runs with non-null attributes, both stylers stay null and only the
 * superclass reacts to selection changes.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class NaviTipStyleHolder extends ViewHelper {
    public TextColorHelper primaryStyler;
    public TextViewDrawables secondaryStyler;
    public NaviTipStyleHolder(View view, AttributeSet attributeSet) {
        super(view, attributeSet);
    }

    /**
     * Applies the styles to the view
     */
    @Override
    public void onSelectedChanged(boolean z) {
        super.onSelectedChanged(z);
        if (primaryStyler != null) {
            // The helped view must be a TextView, or this cast throws ClassCastException.
            primaryStyler.applyTextColors((TextView) view, z);
        }
        if (secondaryStyler != null) {
            secondaryStyler.applyDrawables((TextView) view, z);
        }
    }

    @Override
    public void onAttached(View view) {
        // Without attributes there is nothing to apply
        if (attrs == null) return;
        primaryStyler = new TextColorHelper();
        primaryStyler.setStyle(attachView, attrs);
        secondaryStyler = new TextViewDrawables();
        secondaryStyler.setDrawables(attachView, attrs);
    }
}
