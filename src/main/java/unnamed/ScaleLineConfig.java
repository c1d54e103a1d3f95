package unnamed;

/** How a map page's scale bar is set up. */
public class ScaleLineConfig {
    /** Whether the bar is drawn from the right edge of its view. */
    public boolean alignRight = true;
}
