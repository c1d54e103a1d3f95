package unnamed;

/**
 * A component of the main map page (a button bar, a card, the car position...), which the page
 * shows and hides as its modes change. Each component has a type (a mode of the page); the page
 * asks the components whether a mode may be shown beside them, tells them when another mode is
 * shown or hidden, and passes its life cycle on to them.
 */
public interface MapComponent {

    /** The mode this component stands for on the page. */
    int getType();

    /** Whether the component may stay on screen while the mode is shown. */
    boolean canCoexist(int mode);

    void onShow();

    void onHide();

    /** A component of another type (the mode) is now shown. */
    void onOtherShow(int mode);

    /** A component of another type (the mode) is now hidden. */
    void onOtherHide(int mode);

    /** The map was left untouched for a while. */
    void onTouchTimeout();

    /** The size of the app's window changed. */
    void onCardDataChanged(CardData cardData);

    void release();
}
