package unnamed;

import com.autonavi.minimap.R;

/**
 * Text for the account server's error codes (the same table as SNSException's).
 */
public final class SnsErrorMessage {

    private SnsErrorMessage() {
    }

    /** The message for code; code 1 (success) has none. */
    public static String getMessage(int code) {
        int resourceId;
        switch (code) {
            case 1:
                return "";
            case 3:
                resourceId = R.string.invalid_phone_number;
                break;
            case 4:
                resourceId = R.string.exception_signature_err;
                break;
            case 5:
                resourceId = R.string.exception_license_expired;
                break;
            case 11:
                resourceId = R.string.exception_request_method_not_supported;
                break;
            case 22:
                resourceId = R.string.exception_already_login;
                break;
            case 10007:
                resourceId = R.string.exception_invalid_verifycode;
                break;
            default:
                resourceId = R.string.exception_unkown_err;
        }
        return StringResources.getString(resourceId);
    }
}
