package unnamed;

/**
 * Text for the error codes of the account server (the same table as SnsErrorMessage).
 */
public final class ErrorMessageMapper {

    private ErrorMessageMapper() {
    }

    public static String getMessage(int code) {
        return SnsErrorMessage.getMessage(code);
    }
}
