package unnamed;

import java.util.regex.Pattern;

/**
 * Checks of the login form input: a mobile number is 11 digits starting with 1, an SMS
 * verification code is 6 digits (the login keypad takes at most 11 and 6 digits).
 */
public final class InputValidator {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern VERIFY_CODE = Pattern.compile("\\d{6}");

    private InputValidator() {
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isVerifyCode(String text) {
        return text != null && VERIFY_CODE.matcher(text).matches();
    }
}
