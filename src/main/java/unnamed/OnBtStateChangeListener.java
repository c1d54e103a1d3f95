package unnamed;

/**
 * Callback of the link's Bluetooth connection state.
 */
public interface OnBtStateChangeListener {

    void onStateChange(int state, LinkDeviceInfo device);
}
