/*
 * Thin wrapper over CipherUtils hex routines, with ByteCodec2 turning byte input into a string
 * first.
 */
package unnamed;

public class StringEncoder {
    /**
     * Despite its name, this returns CipherUtils.decryptHex of the input.
     */
    public String encryptString(String encryptedWithHex) {
        String decryptHex = CipherUtils.decryptHex(encryptedWithHex);
        return decryptHex;
    }

    public String encryptBytes(byte[] originalData) {
        // Bytes are first turned into a string by ByteCodec2 with flag 2, and that string is then
        // passed to encryptHex.
        String encryptedBytesToHex = ByteCodec2.encodeToString(originalData, 2);
        String finalResult = CipherUtils.encryptHex(encryptedBytesToHex);
        return finalResult;
    }

    public String encodeString(String originalString) {
        String encryptedResult = CipherUtils.encryptHex(originalString);
        return encryptedResult;
    }
}
