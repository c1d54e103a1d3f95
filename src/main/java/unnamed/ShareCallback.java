package unnamed;

/**
 * Result of sharing the current trip with a phone number.
 */
public interface ShareCallback {

    /** The trip was shared: the share's transaction id, the phone number and the shared address. */
    void onShareSuccess(String transId, String phone, String address);

    void onShareError();
}
