package unnamed;

/**
 * The offline voice list page: the voices downloaded to the device and the one in use.
 */
public interface OfflineVoiceContract {

    /** A page that leaves when the list is closed (like InputEventHandler.CloseListener). */
    interface CloseListener extends InputEventHandler.CloseListener {
    }
}
