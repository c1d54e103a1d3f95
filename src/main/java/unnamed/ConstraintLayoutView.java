package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * The constraint layout of the float windows' speed and camera-light rows.
 */
public class ConstraintLayoutView extends ConstraintLayout {

    public ConstraintLayoutView(Context context) {
        super(context);
    }

    public ConstraintLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
