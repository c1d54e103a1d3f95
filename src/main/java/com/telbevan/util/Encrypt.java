/*
 * Obscures a string in two steps: letters are shifted three places with wraparound, then every
 * char is XORed with 0x5. For example, 'A' shifts to 'D' (0x44), and 0x44 ^ 0x5 gives 'A'; 'z'
 * wraps round to 'c'. Null input is returned unchanged, and so is the original input if any
 * exception is caught.
 */
package com.telbevan.util;

public class Encrypt {
	private static final int DECRYPT_SEED = 3;

	private static char[] _Encrypt(char[] data, int key) {
		int de = key % 26;
		if (de != 0) { // decrypt:de < 0;
			int length = data.length;
			for (int i = length - 1; i >= 0; i--) {
				if (data[i] >= 'A' && data[i] <= 'Z') {
					data[i] += de;
					if (data[i] > 'Z') {
						data[i] = (char) (data[i] - 'Z' + 'A' - 1);
					} else if (data[i] < 'A') {
						data[i] = (char) ('Z' - ('A' - data[i]) + 1);
					}
				} else if (data[i] >= 'a' && data[i] <= 'z') {
					data[i] += de;
					if (data[i] > 'z') {
						data[i] = (char) (data[i] - 'z' + 'a' - 1);
					} else if (data[i] < 'a') {
						data[i] = (char) ('z' - ('a' - data[i]) + 1);
					}
				}
			}
		}
		return data;
	}

	public static String encrypt(String message) {
		if (message == null) {
			return message;
		}
		try {
			char[] data = message.toCharArray();
			
			data = _Encrypt(data, DECRYPT_SEED);
			
			for (int i = 0; i < data.length; i++) {
				data[i] = (char) (data[i] ^ 0x5);
			}
			
			return new String(data);
		} catch (Exception e) {
		}
		return message;
	}

}
