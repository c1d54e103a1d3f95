/*
 * Extends margin layout params with a gravity value, read from the GravityLayout styled attribute
 * when inflated from XML, defaulting to 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * 添加Gravity属性的Layout参数
 * 
 */
public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;

    public GravityLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs, ResourceIds3.GravityLayout);
        gravity = a.getInt(ResourceIds3.GravityLayout_layout_gravity, 0);
        a.recycle();
    }

    /**
     * Size-only params default gravity to START | CENTER_VERTICAL.
     */
    public GravityLayoutParams(int width, int height) {
        super(width, height);
        this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public GravityLayoutParams(GravityLayoutParams source) {
        super(source);
        this.gravity = source.gravity;
    }

    /**
     * Gravity keeps the field default 0, since a plain LayoutParams carries none.
     */
    public GravityLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
