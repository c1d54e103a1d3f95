package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A group of a ConstraintLayout that draws nothing: setting its visibility shows or hides the
 * views it references (constraint_referenced_ids), as a plain Group does.
 */
public class GroupVirtual extends Group {

    public GroupVirtual(Context context) {
        super(context);
    }

    public GroupVirtual(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupVirtual(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
