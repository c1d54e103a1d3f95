package unnamed;

/** The overlays (favorites, traffic events...) a map page draws on the map. */
public interface OverlayComponent extends MapComponent {

    /** Draws the overlays anew (their data or the settings changed). */
    void refreshOverlays();
}
