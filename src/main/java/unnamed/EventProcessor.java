package unnamed;

/**
 * The main screen's event processor that AppContext creates and hands to AutoEventDispatcher.
 */
public interface EventProcessor extends MainScreenHandler {
}
