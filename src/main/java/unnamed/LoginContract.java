package unnamed;

import com.autonavi.framework.NodeFragment;

/**
 * The login page: what its view asks of the presenter (QR code login, SMS code, the terms pages,
 * binding the car account).
 *
 * @param <V> the page's view
 */
public interface LoginContract<V> {

    /** Asks for a new login QR code (with a network) and waits for it to be confirmed. */
    void requestQrcodeLogin();

    /** Asks for the SMS code for the phone number the view holds. */
    void getVerifyCode(boolean skipNew);

    void openServiceItem();

    void openPrivacyTerms();

    /** Goes back to the first login state. */
    void resetLogin();

    /** Closes the page. */
    void hideLoading();

    /** Binds the car's account with the user that logged in. */
    void bindCarLtdAccount(BindingRequest userInfo);

    NodeFragment.ON_BACK_TYPE onBackPressed();
}
