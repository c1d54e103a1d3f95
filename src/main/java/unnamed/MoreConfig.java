package unnamed;

/** How a map page's "more" component is set up. */
public class MoreConfig {
    /** Whether the more button is shown on the page. */
    public boolean showButton = true;
}
