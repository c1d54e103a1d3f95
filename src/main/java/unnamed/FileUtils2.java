/*
 * File helpers for recursive deletion, line scanning, and reading and writing whole files as text.
 * Read and write failures are printed and swallowed, not thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public abstract class FileUtils2 {
    /**
     * Null or missing files count as deleted and return true. A directory is emptied child by
     * child, stopping with false at the first child that fails, and is then deleted itself.
     */
    public static boolean deleteRecursively(File file) {
        boolean result = true;
        if (file != null) {
            if (file.exists()) {
                if (file.isFile())
                    return file.delete();
                File[] children = file.listFiles();
                // listFiles can return null, for example on an I/O error; the directory is then
                // deleted without visiting any children.
                if (children != null) {
                    int count = children.length;
                    int index = 0;
                    while (index < count) {
                        if (!deleteRecursively(children[index]))
                            return false;
                        index++;
                    }
                }
                return file.delete();
            }
            return true;
        }
        return result;
    }

    /**
     * Reads lines until the filter returns true or the file ends; any error is printed and the
     * scan ends quietly.
     */
    public static void forEachLine(File file, LineFilter lineFilter) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            try {
                while (true) {
                    String line = bufferedReader.readLine();
                    // A true result from accept means stop, not keep.
                    if (line == null || lineFilter.accept(line))
                        return;
                }
            } finally {
                bufferedReader.close();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    /**
     * Returns an empty string on any failure; the stream is closed on both paths.
     */
    public static String readFileToString(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            return readStream(fileInputStream);
        } catch (Throwable throwable) {
            String str;
            throwable.printStackTrace();
            str = "";
            closeQuietly(fileInputStream);
            return str;
        } finally {
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Decodes UTF-8 in 1024-char chunks until end of stream; the stream is not closed here, so the
     * caller owns it.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        StringBuilder stringBuilder = new StringBuilder();
        char[] buffer = new char[1024];
        while (true) {
            int read = inputStreamReader.read(buffer);
            if (read < 0)
                return stringBuilder.toString();
            stringBuilder.append(buffer, 0, read);
        }
    }

    /**
     * Writes nothing when content is empty, the file is null or the file does not exist, so this
     * never creates a file. When append is false, existing content is replaced.
     */
    public static void writeStringToFile(String content, File file, boolean append) {
        if (TextUtils.isEmpty(content))
            return;
        if (file == null)
            return;
        if (!file.exists())
            return;
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(new FileOutputStream(file, append));
            printWriter.print(content);
            printWriter.flush();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        } finally {
            if (printWriter != null)
                try {
                    printWriter.close();
                } catch (Throwable throwable) {
                }
        }
    }

    /**
     * Returning true stops forEachLine.
     */
    public interface LineFilter {
        boolean accept(String line);
    }

    /**
     * Any Throwable from close is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null)
            try {
                closeable.close();
            } catch (Throwable throwable) {
            }
    }
}
