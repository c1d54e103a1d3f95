/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, over byte arrays and uppercase
 * hex strings. encryptHex goes from string bytes through encrypt with getKey and getIv to
 * bytesToHex. decryptHex runs the reverse path through hexToBytes, decrypt and new String. Both
 * string wrappers swallow every exception and return null. Key and IV are rebuilt on every call,
 * so the two directions agree only while getKey and getIv return the same bytes each time.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CipherUtils {
    public static final String UTF_8 = "UTF-8";

    /**
     * Emits two uppercase hex digits, high nibble first; the & 15 masks off sign extension, so for
     * -1, (b >> 4) & 15 is 15 and the output is "FF".
     */
    public static void appendHexByte(StringBuffer buffer, byte b) {
        buffer.append("0123456789ABCDEF".charAt((b >> 4) & 15)).append("0123456789ABCDEF".charAt(b & 15));
    }

    /**
     * Returns null when the hex is malformed or when decryption or padding checks fail.
     */
    public static String decryptHex(String encrypted_hex) {
        try {
            byte[] encryptedStr = hexToBytes(encrypted_hex);
            byte[] decryptStr = decrypt(getKey(), encryptedStr);
            return new String(decryptStr);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] rawKey, byte[] encryptedStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec aesKey = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV must be the same 16 bytes that encrypt used, or the first block decrypts wrongly
        // and the padding check may throw.
        cipher.init(2, aesKey, new IvParameterSpec(getIv()));
        return cipher.doFinal(encryptedStr);
    }

    public static String encryptHex(String str) {
        byte[] encrypted = null;
        try {
            // getBytes uses the platform charset, and a null str throws here and is swallowed, so
            // encryptHex(null) returns null.
            encrypted = encrypt(getKey(), str.getBytes());
        } catch (Exception e) {
        }
        // A failed encryption gives null, not an empty string.
        return encrypted != null ? bytesToHex(encrypted) : null;
    }

    public static byte[] encrypt(byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec aesKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(1, aesKey, new IvParameterSpec(getIv()));
        return cipher.doFinal(data);
    }

    public static byte[] getIv() {
        try {
            // Any exception here, or a null result, falls through to the fallback below.
            byte[] b64IvStr = ByteCodec2.decode("IUQSvE6r1TfFPdPEjfklLw==".getBytes(UTF_8), 2);
            if (b64IvStr != null) {
                return ByteDecoder.decode(b64IvStr);
            }
        } catch (Exception e) {
        }
        // The fallback keeps the length at 16 bytes, the AES block size that IvParameterSpec must
        // match for CBC.
        return new byte[16];
    }

    public static byte[] getKey() {
        // placeholder key bytes
        byte[] value = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The key is whatever ByteDecoder.decode returns for this array; SecretKeySpec and
        // Cipher.init accept it only at 16, 24 or 32 bytes.
        byte[] otherValue = ByteDecoder.decode(value);
        return otherValue;
    }

    public static byte[] hexToBytes(String hexValue) {
        // An odd-length string drops its last character. Each pair is parsed in base 16, so "7F"
        // gives 127 and "FF" gives 255, which byteValue narrows to -1. A non-hex pair throws
        // NumberFormatException.
        int length = hexValue.length() / 2;
        byte[] buffer = new byte[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = Integer.valueOf(hexValue.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return buffer;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            // Null gives an empty string rather than throwing.
            return "";
        }
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(buffer, bytes[i]);
        }
        return buffer.toString();
    }
}
