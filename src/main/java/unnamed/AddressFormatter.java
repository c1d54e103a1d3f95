package unnamed;

/**
 * Makes an address fit one line of a card: the white space at its ends goes and runs of white
 * space (line breaks, tabs, several blanks) become one blank.
 */
public final class AddressFormatter {

    private AddressFormatter() {
    }

    public static String format(String address) {
        if (address == null) {
            return "";
        }
        return address.trim().replaceAll("\\s+", " ");
    }
}
