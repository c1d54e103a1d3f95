package unnamed;

/**
 * Margins of the drawable area on an odd-shaped (dysmorphism) screen, in pixels. The four values
 * are those of channel keys 30001 to 30004, in that order: top, bottom, right, left. All zero
 * means an ordinary rectangular screen.
 */
public class DysmorphismInfo {
    public int top;
    public int bottom;
    public int right;
    public int left;

    public DysmorphismInfo() {
    }

    public DysmorphismInfo(int top, int bottom, int right, int left) {
        this.top = top;
        this.bottom = bottom;
        this.right = right;
        this.left = left;
    }

    public DysmorphismInfo(DysmorphismInfo other) {
        this(other.top, other.bottom, other.right, other.left);
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public int getLeft() {
        return left;
    }

    /**
     * True when any margin is set.
     */
    public boolean isDysmorphism() {
        return top > 0 || bottom > 0 || right > 0 || left > 0;
    }

    @Override
    public String toString() {
        return "DysmorphismInfo{top=" + top + ", bottom=" + bottom + ", right=" + right + ", left=" + left + "}";
    }
}
