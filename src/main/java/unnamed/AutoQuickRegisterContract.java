package unnamed;

/**
 * The presenter of the quick register page, as its view sees it.
 */
public interface AutoQuickRegisterContract {
}
