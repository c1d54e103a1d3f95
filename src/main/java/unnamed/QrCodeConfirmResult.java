package unnamed;

/**
 * Answer of a QR code login confirmation poll: code 800 means the phone confirmed the login, 0
 * that it has not yet.
 */
public class QrCodeConfirmResult {
    public int code;

    public QrCodeConfirmResult() {
    }
}
