package unnamed;

/**
 * Listener of the phone's Bluetooth link state, registered with BtConnectManager: onStateChanged
 * gets the link state (100 connected, 101 disconnected), onConnStateChange the result of a
 * connection attempt (see BtLinkHelper). Both default to doing nothing.
 */
public interface BtStateListener {

    default void onStateChanged(int state) {
    }

    default void onConnStateChange(int state) {
    }
}
