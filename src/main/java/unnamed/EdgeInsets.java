/*
 * Immutable four-sided inset value that converts to and from android.graphics.Rect and Insets and
 * can be merged side by side. The factory of, and every helper built on it, maps all-zero sides to
 * the shared EMPTY instance. The public constructor does not do this, so compare values with
 * equals rather than ==.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes each side's maximum on its own: (10,0,5,0) and (0,20,3,0) give (10,20,5,0).
     */
    public static EdgeInsets max(EdgeInsets insets1, EdgeInsets insets2) {
        return EdgeInsets.of(
                Math.max(insets1.left, insets2.left),
                Math.max(insets1.top, insets2.top),
                Math.max(insets1.right, insets2.right),
                Math.max(insets1.bottom, insets2.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // Reusing EMPTY means fromRect, fromInsets and max never allocate for all-zero input.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EdgeInsets.EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromRect(Rect rect) {
        // The rect's right and bottom are copied as inset sizes, not converted from coordinates
        // into widths.
        return EdgeInsets.of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EdgeInsets other = (EdgeInsets) obj;
        if (this.bottom != other.bottom) {
            return false;
        }
        if (this.left != other.left) {
            return false;
        }
        if (this.right != other.right) {
            return false;
        }
        return this.top == other.top;
    }

    @Override
    public int hashCode() {
        // Hashes left, top, right and bottom with multiplier 31, so objects that are equal under
        // equals hash alike.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        result = 31 * result + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top
                + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
