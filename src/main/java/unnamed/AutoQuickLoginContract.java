package unnamed;

/**
 * The presenter of the quick login page, as its view sees it.
 */
public interface AutoQuickLoginContract {
}
