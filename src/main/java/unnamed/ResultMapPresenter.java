package unnamed;

/**
 * A search result page that other apps can work: pick an entry, turn a page, turn a screen.
 */
public interface ResultMapPresenter {

    /**
     * choice: index of the entry to pick (-1 none); pageTurning: 0 previous page, 1 next page
     * (-1 none); screenTurning: 0 previous screen, 1 next screen (-1 none).
     */
    void operate(int choice, int pageTurning, int screenTurning);
}
