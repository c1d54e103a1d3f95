/*
 * Encrypts and decrypts with AES using a key and IV that both come from two native methods and are
 * converted to bytes as UTF-8. encryptToBase64 and decryptFromBase64 form a matching pair: they
 * choose GCM or CBC by the same flag and carry ciphertext as unwrapped Base64. encryptBytes uses
 * CBC and hands its output to EncodingUtils, while decryptBytes runs CTR on raw bytes. The encrypt
 * methods pass every crypto exception on to the caller; the decrypt methods catch all exceptions,
 * log them verbosely and return null.
 */
package com.autonavi.common.tool.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.DumpLog;
import unnamed.EncodingUtils;

public class AESUtils {

    /**
     * 加密
     *
     * @param encyptString
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encryptString(String encyptString) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The string becomes bytes in the platform default charset, which is UTF-8 on Android,
        // before being handed to encryptBytes.
        return encryptBytes(encyptString.getBytes());
    }

    /**
     * 加密bytes
     *
     * @param bytes
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encryptBytes(byte[] bytes) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // AES accepts only 16, 24 or 32 key bytes, so the UTF-8 length of the native key string
        // selects AES-128, -192 or -256; any other length makes init throw InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(getKeyBytes(), "AES");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC needs a 16-byte IV, and PKCS5 padding always adds 1 to 16 bytes, so a 5-byte input
        // yields 16 bytes of output and a 16-byte input yields 32.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(getIvBytes()));
        byte[] encryptBytes = cipher.doFinal(bytes);
        return EncodingUtils.encode(encryptBytes);
    }

    public static byte[] decryptBytes(byte[] bytes) {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(getKeyBytes(), "AES");
            final IvParameterSpec key_iv = new IvParameterSpec(getIvBytes());
            // CTR is a stream mode without padding, so the output has exactly as many bytes as the
            // input and no padding check can fail.
            String transform = "AES/CTR/NoPadding";
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, key_iv);
            // Any failure, such as a bad key or IV length, leaves result null, so callers must
            // check for null.
            result = cipher.doFinal(bytes);
        } catch (Exception e) {
            DumpLog.logVerbose("blockDecode:" + e.toString());
        }
        return result;
    }

    /**
     * 解密
     *
     * @param base64
     * @param isUseGCM
     * @return
     */
    public static String decryptFromBase64(String base64, boolean isUseGCM) {
        byte[] result = null;
        try {
            // NO_WRAP matches the encoder in encryptToBase64; malformed Base64 throws
            // IllegalArgumentException, which the catch below turns into a null return.
            byte[] byteOriginal = Base64.decode(base64, Base64.NO_WRAP);
            SecretKeySpec secretKeySpec = new SecretKeySpec(getKeyBytes(), "AES");
            AlgorithmParameterSpec iv = null;
            String transform = "";
            if (isUseGCM) {
                // The 128 is the tag length in bits: GCM expects a 16-byte authentication tag at
                // the end of the input, and any change to the ciphertext or tag makes doFinal
                // throw AEADBadTagException instead of returning altered text.
                iv = new GCMParameterSpec(128, getIvBytes());
                transform = "AES/GCM/NoPadding";
            } else {
                iv = new IvParameterSpec(getIvBytes());
                transform = "AES/CBC/PKCS5Padding";
            }
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            // In CBC mode a wrong key or damaged data usually shows up here as
            // BadPaddingException, which the catch turns into a null return.
            result = cipher.doFinal(byteOriginal);
        } catch (Exception e) {
            DumpLog.logVerbose("decryptAES:" + e.toString());
        }
        // The plaintext bytes are decoded with the platform default charset, mirroring the
        // getBytes() call in encryptToBase64.
        return result != null ? new String(result) : null;
    }

    /**
     * 加密
     *
     * @param orignal 输入字符串
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encryptToBase64(String orignal, boolean isUseGcm) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(getKeyBytes(), "AES");
        // Data must be decrypted by decryptFromBase64 with the same flag; using the other mode
        // makes decryption fail there and return null.
        Cipher cipher = Cipher.getInstance(isUseGcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, isUseGcm ? new GCMParameterSpec(128, getIvBytes())
                : new IvParameterSpec(getIvBytes()));
        // Worked size: a 5-byte string becomes 16 bytes under CBC (padded to one block) or 21
        // bytes under GCM (5 cipher bytes plus the 16-byte tag), which NO_WRAP Base64 renders as
        // 24 and 28 characters.
        byte[] encryptBytes = cipher.doFinal(orignal.getBytes());
        return Base64.encodeToString(encryptBytes, Base64.NO_WRAP);
    }

    /**
     * Each call fetches the string from native code again; its UTF-8 form must be 16 bytes for the
     * CBC and CTR IV specs to be accepted.
     */
    public static byte[] getIvBytes() throws UnsupportedEncodingException {
        return getIV().getBytes("utf-8");
    }

    public static byte[] getKeyBytes() throws UnsupportedEncodingException {
        return getKEY().getBytes("utf-8");
    }

    /**
     * Backed by JNI, so a native library providing it must be loaded before any cipher method here
     * runs, or the call throws UnsatisfiedLinkError.
     */
    private native static String getIV();

    private native static String getKEY();
}
