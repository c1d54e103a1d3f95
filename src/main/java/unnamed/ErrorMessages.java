package unnamed;

/**
 * Text for the error codes of the account server (the same table as SnsErrorMessage).
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        return SnsErrorMessage.getMessage(code);
    }
}
