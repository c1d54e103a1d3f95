/*
 * Copies files from the app's assets to the file system and computes MD5 hashes of assets, logging
 * through ImeLog. copyFileFromassets creates the target when it is absent; otherwise it copies
 * only when a size cutoff or an MD5 comparison shows the asset differs. copy does a one-shot copy
 * into a given File, and readMD5FromAsets hashes an asset by name. Errors are caught and logged
 * rather than thrown, except in copyAssetFile, which passes them to its caller.
 */
package com.autonavi.minimap.ime.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private static final String TAG = "[InputMethod]." + FileUtil.class.getSimpleName();
    // the maximum token db size 2M
    public static long TOKEN_SIZE = 2 * 1024 * 1024;

    public static void copyFileFromassets(Context context, String oldPath, String newPath) {
        try {
            ImeLog.d(TAG, "copyFileFromassets");
            if (context == null) {
                return;
            }
            ImeLog.d(TAG, "context!=null");
            File newPathFile = new File(newPath);
            long destFileSize = 0;
            long assetFileSize = 0;
            // A missing target first gets its parent directories and an empty file, and then the
            // asset is streamed into it.
            if (!newPathFile.exists()) {
                ImeLog.d(TAG, "copyFileFromassets !newPathFile.exists() = {?}", newPathFile.getAbsolutePath());
                File parentFile = newPathFile.getParentFile();
                ImeLog.d(TAG, "copyFileFromassets parentFile = {?}", parentFile.getAbsolutePath());
                parentFile.mkdirs();
                ImeLog.d(TAG, "copyFileFromassets mkdirsResult");
                newPathFile.createNewFile();
                ImeLog.d(TAG, "copyFileFromassets createNewFile");
                copyAssetFile(context, oldPath, newPathFile.getAbsolutePath());
            } else {
                ImeLog.d(TAG, "copyFileFromassets newPathFile.exists()");
                destFileSize = newPathFile.length();
                InputStream inputStream = context.getAssets().open(oldPath);
                // The value from available() is used as the asset's full size, both for the cutoff
                // test and for the log.
                assetFileSize = inputStream.available();
                ImeLog.d(TAG, "destFileSize " + destFileSize + " assetFileSize  " + assetFileSize + " "
                        + newPathFile.getAbsolutePath());
                // For example, a 3,000,000-byte asset with an existing 3,000,000-byte target is
                // skipped without hashing. Below the 2,097,152-byte cutoff, or when the sizes
                // differ, the MD5 comparison decides.
                if (assetFileSize >= TOKEN_SIZE && destFileSize == assetFileSize) {
                    // the size of asset token file beyond the limit ,skip copy
                    ImeLog.d(TAG, "beyond TOKEN_SIZE " + newPathFile.getAbsolutePath());
                    inputStream.close();
                    return;
                }
                // getFileMD5String(InputStream) closes inputStream itself. If the target cannot be
                // read, its hash is null, TextUtils.equals returns false, and the asset is copied
                // again.
                boolean equals = TextUtils.equals(Md5Util.getInstance().getFileMD5String(newPathFile),
                                                  Md5Util.getInstance().getFileMD5String(inputStream));

                if (!equals) {
                    copyAssetFile(context, oldPath, newPathFile.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            ImeLog.d(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Overwrites newPath with the full asset contents in 4K chunks. IOExceptions reach the caller,
     * and both streams are closed in the finally block even after a failure.
     */
    private static void copyAssetFile(Context context, String oldPath, String newPath) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            ImeLog.d(TAG, "before open oldPath");
            bis = new BufferedInputStream(context.getAssets().open(oldPath));
            ImeLog.d(TAG, "after open oldPath");
            bos = new BufferedOutputStream(new FileOutputStream(newPath));
            byte[] buffer = new byte[1024 * 4]; // the size of buffer : 4K
            int count = -1;
            ImeLog.d(TAG, "before copy");
            while ((count = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            ImeLog.d(TAG, "after copy");
            bos.flush();
        } finally {
            // 加一层判断
            if (bos != null) {
                bos.close();
            }
            if (bis != null) {
                bis.close();
            }
        }
    }

    /**
     * Unlike copyAssetFile, this catches every Throwable and only prints it, so a failed open or
     * write is not reported to the caller.
     */
    public static void copy(Context context, String oldPath, File file) {
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(oldPath);
            byte[] buff;
            // The whole asset is held in one array sized by available(); a read count of zero or
            // less is only logged.
            buff = new byte[is.available()];
            int read = 0;
            int n;
            while (read < buff.length && (n = is.read(buff, read, buff.length - read)) > 0) {
                read += n;
            }
            if (read <= 0) {
                ImeLog.d(TAG, "copy - the number of bytes read into the buffer is {?} !!!!!", read);
            }

            fos = new FileOutputStream(file);
            fos.write(buff, 0, Math.max(read, 0));
        } catch (Throwable e) {
           e.printStackTrace();
        } finally {
            // The output stream is flushed and closed in its own try, so a failure there still
            // lets the input stream close below.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the asset's MD5 as lowercase hex, an empty string if the asset cannot be opened, or
     * null if Md5Util fails while reading it.
     */
    public static String readMD5FromAsets(Context context, String configTableFileName) {
        String md5 = "";
        InputStream inputs = null;
        try {
            inputs = context.getResources().getAssets().open(configTableFileName);
            md5 = Md5Util.getInstance().getFileMD5String(inputs);
            return md5;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (null != inputs) {
                try {
                    inputs.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
