package unnamed;

/**
 * One route of the route panel: selected or not, with its detail open or closed.
 */
public interface RoutePanelItem {

    /** Shows the item selected or not, with its detail arrow open or closed. */
    void updateState(boolean itemSelected, boolean isDetailOpen);

    boolean isDetailOpen();

    boolean isItemSelected();
}
