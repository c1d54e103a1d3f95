package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 codec instance (standard alphabet, padded, no line breaks) for dumping binary records
 * as text.
 */
public class ByteCodec3 {
    private static final ByteCodec3 INSTANCE = new ByteCodec3();

    public static ByteCodec3 getInstance() {
        return INSTANCE;
    }

    public byte[] encode(byte[] src) {
        return Base64.getEncoder().encode(src);
    }

    public String encodeToString(byte[] src) {
        return new String(encode(src), StandardCharsets.US_ASCII);
    }

    public byte[] decode(byte[] src) {
        return Base64.getDecoder().decode(src);
    }
}
