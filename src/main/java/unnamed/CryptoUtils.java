/*
 * Encrypts and decrypts bytes and Base64 strings with AES/CBC/PKCS5Padding, using IV as the fixed
 * initialization vector and a key rebuilt from encodedKey on every call; it also produces MD5 hex
 * digests. The key is built by buildKey, which runs each int through decodeChunk (swapBitPairs,
 * then rotateLeft, then intToChars) to get four characters and concatenates them. Failures are
 * caught and reported as null, or as an empty string when MD5 is unavailable.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
	
	// 密钥
	public static int[] encodedKey = { 0, 0, 0, 0, 0, 0, 0, 0 };

	// 偏移量
	public static byte[] IV = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0 };

	// AES加密
	public static byte[] encryptBytes(byte[] plainBytes) {
		try {
			IvParameterSpec iv = new IvParameterSpec(IV);
			String sKey = buildKey(encodedKey);
			SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("UTF-8"),
				"AES");

			// 加密算法的参数接口，IvParameterSpec是它的一个实现
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			return cipher.doFinal(plainBytes);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static String encryptString(String str) {
		try {
			// Any Throwable thrown while encoding or encrypting yields null.
			return Base64Util.encode(encryptBytes(str.getBytes("UTF-8")));
		} catch (Throwable ex) {
		}
		return null;
	}

	// AES解密
	public static byte[] decryptBytes(byte[] encryptedBytes) {
		try {

			IvParameterSpec iv = new IvParameterSpec(IV);
			String sKey = buildKey(encodedKey);
			SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("UTF-8"),
				"AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);// 初始化
			return cipher.doFinal(encryptedBytes);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static String decryptString(String str) {
		try {
			byte[] bytes = Base64Util.decode(str);
			// If decryptBytes fails it returns null, the String constructor then throws
			// NullPointerException, and the catch below turns that into null.
			return new String(decryptBytes(bytes), "UTF-8");
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * The loop sets the top `bits` bits of mask, and the second term moves those bits to the
	 * bottom. For example, a = 0x80000001 with bits = 1 gives 0x00000003, and bits = 0 leaves mask
	 * at 0 and returns a unchanged.
	 */
	public static int rotateLeft(int a, int bits) {
		int mask = 0;
		for (int x = 0; x < bits; x++)
			mask = (mask >> 1) | 0x80000000;

		return (a << bits) | ((a & mask) >>> (32 - bits));
	}

	public static int swapBitPairs(int rawKey) {
		// Builds 0x55555555 (every even bit) and, shifted, 0xAAAAAAAA (every odd bit), then swaps
		// each adjacent pair of bits. For example, 2 (binary 10) becomes 1 (binary 01).
		int swapMeHigh = 1;
		for (int i = 0; i < 15; i++)
			swapMeHigh = (swapMeHigh << 2) | 1;
		int swapMeLow = swapMeHigh << 1;

		return ((rawKey & swapMeHigh) << 1) | ((rawKey & swapMeLow) >>> 1);
	}

	public static String toBinaryString(int n) {
		// The result is a leading space followed by the 32 bits, most significant first.
		StringBuilder sb = new StringBuilder(" ");
		for (int i = 0; i < 32; i++)
			sb.append(((0x80000000 >>> i) & n) >>> (31 - i));
		return sb.toString();
	}

	public static String decodeChunk(int chunk, int rotation) {
		int key = swapBitPairs(chunk);

		// The rotation amount is the chunk's position in the key array, so chunk 0 is not rotated
		// and chunk 7 is rotated by 7.
		int k = rotateLeft(key, rotation);
		String s = intToChars(k);

		return s;
	}

	/**
	 * Splits n into four bytes, most significant first, each becoming one char from 0 to 255. For
	 * example, 0x01020304 gives chars 1, 2, 3, 4.
	 */
	public static String intToChars(int n) {
		char[] chars = new char[4];

		for (int i = 0; i < chars.length; i++) {
			int k = i * 8;
			int rawChar = n >>> k;
			rawChar = rawChar & 0xff;

			char aChar = (char) rawChar;
			chars[chars.length - i - 1] = aChar;
			String s = toBinaryString(aChar);
		}

		return new String(chars);
	}

	public static String buildKey(int[] rawKey) {
		StringBuilder sb = new StringBuilder();

		// A null array yields an empty key string.
		if (rawKey != null) {
			for (int i = 0; i < rawKey.length; i++) {
				int aChunk = rawKey[i];
				String decodedChunk = decodeChunk(aChunk, i);
				sb.append(decodedChunk);
			}
		}

		return sb.toString();

	}

	public static String md5Upper(String str) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
		char[] arrchar = str.toCharArray();
		byte[] arrby = new byte[arrchar.length];
		for (int i = 0; i < arrchar.length; ++i) {
			// Each char is narrowed to its low 8 bits, so characters above 0xFF are not hashed as
			// their UTF-8 bytes.
			arrby[i] = (byte) arrchar[i];
		}
		byte[] arrby2 = messageDigest.digest(arrby);
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < arrby2.length; ++i) {
			int n = (255 & arrby2[i]);
			// %02X writes two uppercase hex digits per byte, giving 32 characters for the 16-byte
			// digest.
			stringBuffer.append(String.format("%02X", Integer.valueOf(n)));
		}
		return stringBuffer.toString();
	}

	public static String md5Lower(String string) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
		char[] arrc = string.toCharArray();
		byte[] arrby = new byte[arrc.length];
		for (int i = 0; i < arrc.length; ++i) {
			arrby[i] = (byte) arrc[i];
		}
		byte[] arrby2 = messageDigest.digest(arrby);
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < arrby2.length; ++i) {
			int n = (255 & arrby2[i]);
			// Integer.toHexString drops leading zeros, so bytes below 16 get a "0" prefix to keep
			// two digits each.
			if (n < 16) {
				stringBuffer.append("0");
			}
			stringBuffer.append(Integer.toHexString(n));
		}
		return stringBuffer.toString();
	}

}
