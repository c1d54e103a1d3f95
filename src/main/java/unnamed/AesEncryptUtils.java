/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, passing ciphertext around
 * as single-line Base64. Both directions share one key, built on first use from a native
 * configuration string. Both return their input unchanged when it is null or empty, and also when
 * any step throws, so a caller cannot tell a failure from a pass-through.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesEncryptUtils {
    /**
     * Null until the first getKey call, after which getKey returns this same instance.
     */
    public static SecretKeySpec cachedKey = null;

    public static SecretKeySpec getKey() {
        if (cachedKey == null) {
            // The key bytes are this string in the platform-default encoding, so AES accepts them
            // only if they come to 16, 24 or 32 bytes; otherwise cipher.init throws and the
            // callers return their input.
            String s = AndroidAdapterConfiger.nativeGetStringValue(5012);
            cachedKey = new SecretKeySpec(s.getBytes(), "AES");
        }
        return cachedKey;
    }

    public static String decryptAes(String decryptString) {
        String plainText;
        try {
            if (!TextUtils.isEmpty(decryptString)) {
                Logger2.debug("AesEncryptUtils", "get decryptAES by Cipher ");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                SecretKeySpec secretKey = getKey();
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKey);
                // Flag 2 is Base64.NO_WRAP, matching the form encryptAes produces.
                byte[] encryptedBytes = Base64.decode(decryptString, 2);
                byte[] plainBytes = cipher.doFinal(encryptedBytes);
                plainText = new String(plainBytes);
            } else {
                plainText = decryptString;
            }

        } catch (Exception exception) {
            Logger2.error("AesEncryptUtils", "get decryptAES:", exception);
            // Input that is not valid Base64 or not valid ciphertext comes back exactly as given.
            plainText = decryptString;
        }

        Logger2.debug("AesEncryptUtils", "get decryptAES encryptedText:{?}", decryptString);
        return plainText;
    }

    public static String encryptAes(String plainText) {
        String encryptedText;
        try {

            if (!TextUtils.isEmpty(plainText)) {
                Logger2.debug("AesEncryptUtils", "get encryptAES by Cipher");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                SecretKeySpec key = getKey();
                // Mode 1 is Cipher.ENCRYPT_MODE, and ECB takes no IV.
                cipher.init(1, key);
                byte[] bytes = plainText.getBytes();
                bytes = cipher.doFinal(bytes);
                // NO_WRAP keeps the output on one line, with no newline characters.
                encryptedText = Base64.encodeToString(bytes, 2);
            } else {
                encryptedText = plainText;
            }

        } catch (Exception exception) {
            Logger2.error("AesEncryptUtils", "encryptAES Exception:", exception);
            encryptedText = plainText;
        }
        Logger2.debug("AesEncryptUtils", "get decryptAES encryptedText:{?}", encryptedText);
        return encryptedText;
    }

}
