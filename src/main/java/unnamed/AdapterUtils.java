/*
 * Static helpers that create directories, read a stream into bytes, launch activities through the
 * context held by JNIContext, gunzip a byte array, extract a zip stream into a directory and parse
 * integers with a fallback. Failures are logged through Logger2 and reported through the return
 * value (null, false or a default) rather than thrown. Activity launch failures are also recorded
 * with AdaptResultCollector, stamped with DeviceAdapterManager's update time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 适配相关的工具类
 *
 */
public abstract class AdapterUtils {

    /**
     * 确保指定目录存在
     *
     * @param path 目录路径
     * @return 目录存在或者创建成功返回true，否则false
     */
    public static boolean ensureDirectory(String path) {
        // Starting at true means an existing directory returns true without touching the disk. A
        // missing one returns the result of mkdirs, and an existing path that is a plain file
        // returns false.
        boolean valid = true;
        File dir = new File(path);
        if (!dir.exists()) {
            valid = dir.mkdirs();
            Logger2.log("AdapterUtils", "mkdirs:{?}, is {?}", path, valid);
        } else if (dir.isFile()) {
            valid = false;
            Logger2.log("AdapterUtils", "mkdirs fail:{?} is file");
        }
        return valid;
    }

    /**
     * 将输入流读取为byte数组
     *
     * @param inputStream 输入流
     * @return byte数组
     */
    public static byte[] readStreamToBytes(InputStream inputStream) {
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream out = null;
        byte[] bytes = null;
        try {
            // available() only sizes the initial buffer; ByteArrayOutputStream grows as more data
            // arrives, so a low estimate such as 0 still works.
            out = new ByteArrayOutputStream(inputStream.available());
            bufferedInputStream = new BufferedInputStream(inputStream);
            int readSize;
            byte[] buffer = new byte[1024];
            // The loop ends when read returns 0 or -1. Closing the BufferedInputStream in the
            // finally block also closes the caller's stream. On an IOException the method returns
            // null instead of partial data.
            while ((readSize = bufferedInputStream.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, readSize);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            Logger2.logException("readByteArray", "exception:", e);
        } finally {
            IoUtils.closeQuietly(bufferedInputStream);
            IoUtils.closeQuietly(out);
        }
        return bytes;
    }

    /**
     * Any exception from startActivity returns false and records a trigger with the given category
     * and id, result code 2, the update time and the exception message. For example,
     * startActivity2 passes category 3 and id 0.
     */
    public static boolean startActivitySafely(Intent intent, int category, int id) {
        try {
            Logger2.log("startActivity", "intent {?}", intent);
            JNIContext.getInstance().getContext().startActivity(intent);
            return true;
        } catch (Exception exception) {
            Logger2.log("startActivity", "SHOW_NETWORK_SETTING {?}", exception);
            AdaptResultCollector.recordTrigger(category, id, 2
                    , 0, DeviceAdapterManager.getInstance().getUpdateTime(), exception.getMessage());
            return false;
        }
    }

    public static boolean startActivity2(final Intent intent) {
        return startActivitySafely(intent, 3, 0);
    }

    public static boolean startComponentActivity(final String action, final ComponentName name,
                                                 int flag) {
        Intent intent = new Intent(action);
        intent.setComponent(name);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(flag);
        return startActivitySafely(intent, 3, 0);
    }

    /**
     * 解压缩一个gzip格式byte数组
     *
     * @param gzipContent gzip 数据
     * @return 原始数据
     */
    public static byte[] decompressGzip(byte[] gzipContent) {
        // Empty input returns null, the same value a corrupt gzip stream produces, so callers
        // cannot tell the two cases apart.
        if (gzipContent == null || gzipContent.length == 0) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream input = new ByteArrayInputStream(gzipContent);
        InputStream unzipputStream = null;
        try {
            unzipputStream = new GZIPInputStream(input);
            byte[] buffer = new byte[512];
            int count;
            // GZIPInputStream returns -1 at the end of the data; a read of 0 bytes writes nothing
            // and the loop continues.
            while ((count = unzipputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toByteArray();
        } catch (Exception exception) {
            Logger2.logException("uncompress", "exception:", exception);
        } finally {
            IoUtils.closeQuietly(unzipputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(input);
        }
        return null;
    }

    /**
     * Entries with empty names or names containing "..", and directory entries, are skipped.
     * Parent directories are created from each file's path instead. The method returns false only
     * on an IOException; skipped entries and files that cannot be created still leave the result
     * true.
     */
    public static boolean unzipToDirectory(InputStream inputStream, String directory) {
        Logger2.log("AdapterUtils", "uncompressFiles start");
        ZipInputStream inputZip = new ZipInputStream(inputStream);
        FileOutputStream fileOut = null;
        boolean writeAllFile = true;
        try {
            ZipEntry zipEntry;

            while ((zipEntry = inputZip.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                if (TextUtils.isEmpty(fileName) ||
                        fileName.contains("..")) {
                    Logger2.log("AdapterUtils", "ignore name:{?}", fileName);
                    continue;
                }
                boolean isDirectory = zipEntry.isDirectory();
                if (isDirectory) {
                    Logger2.log("AdapterUtils", "ignore dir:{?}", fileName);
                    continue;
                }
                Logger2.log("AdapterUtils", "unzip file:" + fileName);
                File file;
                file = new File(directory + File.separator + fileName);
                // An existing file is deleted so that createNewFile below can succeed and the
                // entry replaces the old content.
                if (file.exists()) {
                    boolean result = file.delete();
                    Logger2.log("AdapterUtils", "delete {?}, result={?}", file.getAbsoluteFile(), result);
                } else {
                    if (!file.getParentFile().exists()) {
                        boolean result = file.getParentFile().mkdirs();
                        Logger2.log("AdapterUtils", "mkdir {?}, result={?}", file.getAbsoluteFile(), result);
                    }
                }
                // If the file cannot be created, only this entry is skipped; its data is passed
                // over by the next getNextEntry call.
                if (!file.createNewFile()) {
                    Logger2.log("AdapterUtils", "cannot create file:{?}", file.getAbsolutePath());
                    continue;
                }
                fileOut = new FileOutputStream(file);
                int readSize = 0;
                byte[] buffer = new byte[1024];
                // Reads from a ZipInputStream return data for the current entry only and give -1
                // at that entry's end.
                while ((readSize = inputZip.read(buffer, 0, buffer.length)) > 0) {
                    fileOut.write(buffer, 0, readSize);
                }
                // Each file is closed before the next entry is opened. The finally block closes
                // the last stream if an exception interrupts a write.
                fileOut.close();
            }
        } catch (IOException e) {
            writeAllFile = false;
            Logger2.logException("AdapterUtils", "uncompressFiles exception:", e);
        } finally {
            IoUtils.closeQuietly(inputZip);
            IoUtils.closeQuietly(fileOut);
            Logger2.log("AdapterUtils", "uncompressFiles end");
        }

        return writeAllFile;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well, so "42" gives 42 while null,
     * "" or "4x" give defaultValue.
     */
    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            Logger2.logException("valueOfInt", "exception:", e);
        }
        return defaultValue;
    }
}
