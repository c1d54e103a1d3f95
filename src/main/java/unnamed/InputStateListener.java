/*
 * Callbacks for input panel cancel, dismiss, hide, size and visibility changes.
 */
package unnamed;

public interface InputStateListener {
    void onCancel();

    void onDismiss();

    void onHide();

    void onSizeChanged(int width, int height);

    void onStatusChanged(boolean isShow, int displayId);
}
