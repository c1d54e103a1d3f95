package unnamed;

/** How a map page's status bar is set up. */
public class StatusBarConfig {
    /** Whether the home button is shown in the bar. */
    public boolean showHome = true;
}
