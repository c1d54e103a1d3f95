/*
 * Builds a horizontal strip of lane arrows. initView sizes the arrow layout params, taking each
 * size from dimension resources unless it is already set, and then adds the container centered in
 * this view. getDriveWayContainer creates that container on its first call and returns the same
 * LinearLayout on every later call. Container padding and the arrow margin resource are applied
 * only when AutoVersion.isAtLeast520() returns false.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class DriveWayBaseView extends BaseDriveWayView {
    public LinearLayout driveWayContainer;

    public DriveWayBaseView(Context context, int i, int j) {
        super(context, i, j, 0);
    }

    @Override
    public LinearLayout getDriveWayContainer() {
        // Once created, the cached container is returned unchanged, so the background and padding
        // are applied a single time.
        if (this.driveWayContainer != null) {
            return this.driveWayContainer;
        }
        this.driveWayContainer = new LinearLayout(getContext());
        this.driveWayContainer.setBackgroundResource(DrawableIds.driveWayBackground);
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(DimenIds.driveWayPadding);
        if (!AutoVersion.isAtLeast520()) {
            this.driveWayContainer.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        }
        return this.driveWayContainer;
    }

    @Override
    public void initView(Context context, int i) {
        // A non-zero width or height that is already set takes precedence; zero counts as unset
        // and falls back to the dimension resource, truncated to int.
        this.arrowWidth = this.arrowWidth != 0 ? this.arrowWidth : (int) context.getResources().getDimension(DimenIds.arrowWidth);
        this.arrowHeight = this.arrowHeight != 0 ? this.arrowHeight : (int) context.getResources().getDimension(DimenIds.arrowHeight);
        // The leading params take topBottomSpacing as width and arrowHeight minus leftRightSpacing
        // as height; for example, arrowHeight 60 and leftRightSpacing 10 give 50. Gravity 16 is
        // Gravity.CENTER_VERTICAL.
        this.firstLayoutParams = new LinearLayout.LayoutParams(this.topBottomSpacing, this.arrowHeight - this.leftRightSpacing);
        this.firstLayoutParams.gravity = 16;
        this.imageLayoutParams = new LinearLayout.LayoutParams(this.arrowWidth, this.arrowHeight);
        if (!AutoVersion.isAtLeast520()) {
            // Otherwise verticalPadding keeps its inherited value, which then becomes both the top
            // and bottom margin below.
            this.verticalPadding = context.getResources().getDimensionPixelSize(DimenIds.arrowMargin);
        }
        this.imageLayoutParams.bottomMargin = this.verticalPadding;
        this.imageLayoutParams.topMargin = this.verticalPadding;
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        addView(getDriveWayContainer(), layoutParams);
    }
}
