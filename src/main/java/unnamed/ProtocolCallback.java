package unnamed;

/**
 * Outcome callbacks for a protocol request: success, failure or cancel.
 */
public interface ProtocolCallback {
    void onSuccess(lg result);

    void onFailure(mg failure);

    void onCancel();
}
