/*
 * Encodes bytes as Base64 text using the class's own alphabet instead of the standard one, with
 * the usual layout of three bytes to four characters and = padding.
 */
package unnamed;

/**
 * 使用自定义字母表的Base64编码
 */
public abstract class Base64Encoder {

    public static String ALPHABET = "AIQYgow456789+/3vnfXPHGFEDCBJRZhpxyz012umeWONMLKSaiqrstldVUTbjkc";

    public static String encodeBase64(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Handles each full group of three bytes; for 4 input bytes the loop covers indices 0 to 2
        // and leaves i at 3 with one byte over.
        for (; i < data.length - 2; i += 3) {
            sb.append(ALPHABET.charAt((data[i] >> 2) & 63));
            sb.append(ALPHABET
                    .charAt(((data[i] & 3) << 4) | ((data[i + 1] & 240) >> 4)));
            sb.append(ALPHABET.charAt(((data[i + 1] & 15) << 2)
                    | ((data[i + 2] & 192) >> 6)));
            sb.append(ALPHABET.charAt(data[i + 2] & 63));
        }
        // One leftover byte gives two characters plus ==, two leftover bytes give three plus =,
        // and empty input returns an empty string.
        if (data.length != 0) {
            if (data.length - i == 1) {
                sb.append(ALPHABET.charAt((data[i] >> 2) & 63));
                sb.append(ALPHABET.charAt((data[i] & 3) << 4));
                sb.append("=");
                sb.append("=");

            } else if (data.length - i == 2) {
                sb.append(ALPHABET.charAt((data[i] >> 2) & 63));
                sb.append(ALPHABET
                        .charAt(((data[i] & 3) << 4) | ((data[i + 1] & 240) >> 4)));
                sb.append(ALPHABET.charAt((data[i + 1] & 15) << 2));
                sb.append("=");
            }
        }
        return sb.toString();
    }
}
