package unnamed;

/** The "more" button of a map page and the menu it opens. */
public interface MoreComponent extends MapComponent {

    void showMoreMenu();

    void hideMoreMenu();

    boolean isMenuShown();
}
