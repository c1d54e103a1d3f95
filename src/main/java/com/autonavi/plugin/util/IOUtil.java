package com.autonavi.plugin.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流的复制与关闭。
 */
public final class IOUtil {

    private static final int BUFFER_SIZE = 8192;

    private IOUtil() {
    }

    /**
     * 把输入流剩余的内容全部写到输出流，返回复制的字节数。两个流都不关闭。
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /**
     * 关闭流，忽略 null 和关闭时的异常。
     */
    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean deleteFileOrDir(java.io.File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteFileOrDir(child);
            }
        }
        return file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // 关闭失败不影响调用方
            }
        }
    }
}
