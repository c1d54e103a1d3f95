package unnamed;

/**
 * A component of the main map page (a button bar, a card, the car position...), which the page
 * shows and hides as its modes change.
 */
public interface MapComponent {
}
