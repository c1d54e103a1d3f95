package unnamed;

/**
 * Told when a card or panel is closed.
 */
public interface OnCloseListener {
    void onClose();
}
