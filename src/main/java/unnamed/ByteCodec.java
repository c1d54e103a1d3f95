/*
 * Runs ByteArrayUtil.reverse on the input array, then returns ByteCodec3's encoding of it.
 */
package unnamed;

public abstract class ByteCodec {
    public static byte[] encode(byte[] src) {
        ByteArrayUtil.reverse(src);
        return ByteCodec3.getInstance().encode(src);
    }
}
