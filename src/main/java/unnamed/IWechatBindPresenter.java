package unnamed;

/**
 * What the WeChat binding page's view asks of its presenter.
 */
public interface IWechatBindPresenter {

    /** Asks the server for a new QR code to link WeChat. */
    void requestQrCode();

    /** The page's one button: unlinks the bound WeChat, or asks for a new QR code when none is bound. */
    void onButtonClick();

    /** Closes the page. */
    void close();
}
