package unnamed;

/** The cards a map page shows for a POI or point on the map. */
public interface CardComponent extends MapComponent {

    /** Sets up the card container in the page's view. */
    void initView();

    /** Hides the card that is shown. */
    void hideCard();
}
