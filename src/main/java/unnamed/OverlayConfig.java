package unnamed;

/** How a map page's overlays are set up. */
public class OverlayConfig {
    /** Whether the favorite points are drawn on the map. */
    public boolean showFavorites = true;
}
