package unnamed;

/**
 * Undoes the byte-order step of ByteCodec.encode: hands back the bytes in reverse order, the same
 * length as given (the caller's array is left as it is).
 */
public abstract class ByteDecoder {
    public static byte[] decode(byte[] src) {
        byte[] copy = src.clone();
        ByteArrayUtil.reverse(copy);
        return copy;
    }
}
