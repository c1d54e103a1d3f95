package unnamed;

/**
 * Listener of the phone link ({@link BtLinkHelper}). onStateChanged gets the link state
 * (100 connected, 101 disconnected); onConnStateChange gets the result of a connection attempt
 * (100 connected, 102 the phone app does not support the link, 103 it does). Both default to
 * doing nothing.
 */
public abstract class ChangeListener {

    public void onStateChanged(int state) {
    }

    public void onConnStateChange(int state) {
    }
}
