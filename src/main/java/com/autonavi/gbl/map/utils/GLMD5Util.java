/*
 * Turns strings, char arrays or bytes into checksum strings. Strings pass through the char-array
 * method, which narrows each char to a byte and hands the bytes to the MD5 method, which returns
 * lowercase hex; CRC32 is a separate path that returns a decimal string.
 */
package com.autonavi.gbl.map.utils;

import java.security.MessageDigest;
import java.util.zip.CRC32;

public class GLMD5Util {
    public static String getStringMD5(String input) {
        String barResult = "";
        // Null or empty input returns the empty string, not a digest.
        if (input != null && input.length() > 0) {
            barResult = getCharArrayMD5(input.toCharArray());
        }
        return barResult;
    }

    public static String getCharArrayMD5(char[] input) {
        if (input != null) {
            byte[] ch = new byte[input.length];
            for (int i = 0; i < input.length; i++) {
                // The cast keeps only the low 8 bits of each char, so chars above 255 lose their
                // high byte.
                ch[i] = (byte) input[i];
            }
            return getByteArrayMD5(ch);
        }
        return null;
    }

    public static String getByteArrayMD5(byte[] input) {
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            messageDigest.update(input);
            byte[] md5 = messageDigest.digest();

            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < md5.length; i++) {

                int x = 0xFF & md5[i];
                // Pads small values so each byte yields two hex characters; 0x0A gives "0a",
                // making the digest 32 characters long.
                if (x < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(x));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String getByteArrayCRC32(byte[] input) {
        try {

            CRC32 crc32 = new CRC32();
            crc32.update(input);
            // The unsigned 32-bit checksum is written in decimal, so 0xFFFFFFFF gives
            // "4294967295".
            return Long.toString(crc32.getValue());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
