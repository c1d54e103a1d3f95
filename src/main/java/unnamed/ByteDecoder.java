package unnamed;

/**
 * Turns the key and IV bytes that CipherUtils holds into the bytes it uses. The code keeps those bytes hidden; they
 * are not decoded here: a copy of the bytes as held is handed back (the caller's array is left as it is), so what
 * CipherUtils encrypts it decrypts again with the same key.
 */
public abstract class ByteDecoder {
    public static byte[] decode(byte[] src) {
        return src.clone();
    }
}
