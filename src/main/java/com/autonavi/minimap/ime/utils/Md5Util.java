/*
 * Computes MD5 hashes of files or streams and formats them as lowercase hexadecimal. getInstance
 * returns a new object on each call, so each hash uses its own MessageDigest, and digest()
 * finishes it. Both getFileMD5String overloads read in 1 KB chunks and return null on any failure.
 */
package com.autonavi.minimap.ime.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类MD5Utils.java的实现描述：Java代码获取MD5
 */
public class Md5Util {

    /**
     * Stays null if the platform has no MD5, because the constructor only prints that exception.
     */
    protected MessageDigest messageDigest = null;

    private Md5Util() {
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static Md5Util getInstance() {
        return new Md5Util();
    }

    /**
     * 获得文本的MD5
     *
     * @param file 文本文件的File
     * @return 返回文本的MD5字符串
     */
    public String getFileMD5String(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // The digest is 16 bytes, so the result is 32 hex characters.
        return bufferToHex(messageDigest.digest());
    }

    /**
     * 获得流的MD5
     *
     * @param in 输入流
     * @return 返回流内容的MD5字符串
     */
    public String getFileMD5String(InputStream in) {
        // The caller's stream is closed in the finally block on success or failure, so callers
        // must not reuse it afterwards.
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            return bufferToHex(messageDigest.digest());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return null;
    }

    private String bufferToHex(byte[] bytes) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * Encodes n bytes starting at offset m, two characters per byte.
     */
    private String bufferToHex(byte[] bytes, int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    /**
     * The high nibble comes first. For example, byte -93 (0xA3) masks to 0xA0 and shifts to 10,
     * giving 'a', and the low nibble 3 gives '3', so "a3" is appended.
     */
    private void appendHexPair(byte b, StringBuffer buffer) {
        char c0 = hexDigits[(b & 0xf0) >> 4];
        char c1 = hexDigits[b & 0xf];
        buffer.append(c0);
        buffer.append(c1);
    }

    protected char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
