package unnamed;

/**
 * Phone number checks of the login page (same rule as InputValidator: 11 digits starting with 1).
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static boolean isPhoneNumber(String text) {
        return InputValidator.isPhoneNumber(text);
    }
}
