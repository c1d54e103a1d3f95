package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** The float window's horizontal traffic bar: the guide float layouts name it, FloatLayoutStyleGuide fills it. */
public class FloatTmcBarView extends TmcHorizontalBarView {
    public FloatTmcBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }
}
