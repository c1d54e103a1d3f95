/*
 * An invisible, zero-size view that only carries guide positions in its ConstraintLayoutView
 * layout params. It is made GONE in the constructor, and later setVisibility calls are ignored.
 * Each setter writes guideBegin, guideEnd or guidePercent and reassigns the params so layout runs
 * again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class GuidelineView extends View {
    /**
     * Empty so that the view stays GONE whatever callers request.
     */
    @Override
    public void setVisibility(int visibility) {
    }

    public GuidelineView(Context context) {
        super(context);
        // Calls super because this class's own override does nothing.
        super.setVisibility(GONE);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setGuidelineBegin(int margin) {
        // The cast assumes the view already holds ConstraintLayoutView params. Before params are
        // set, getLayoutParams is null and the next line throws.
        ConstraintLayoutView.LayoutParams layoutParams = (ConstraintLayoutView.LayoutParams) getLayoutParams();
        layoutParams.guideBegin = margin;
        setLayoutParams(layoutParams);
    }

    public void setGuidelineEnd(int margin) {
        ConstraintLayoutView.LayoutParams layoutParams = (ConstraintLayoutView.LayoutParams) getLayoutParams();
        layoutParams.guideEnd = margin;
        setLayoutParams(layoutParams);
    }

    public void setGuidelinePercent(float ratio) {
        ConstraintLayoutView.LayoutParams layoutParams = (ConstraintLayoutView.LayoutParams) getLayoutParams();
        layoutParams.guidePercent = ratio;
        setLayoutParams(layoutParams);
    }
}
