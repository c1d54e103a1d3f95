package unnamed;

/**
 * Size in pixels and density of the screen area the app draws in.
 */
public class ScreenMetrics {
    public final int width;
    public final int height;
    public final int dpi;

    public ScreenMetrics(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "ScreenMetrics{" + width + "x" + height + ", dpi=" + dpi + "}";
    }
}
