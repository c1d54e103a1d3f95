/*
 * Reads a sub-channel id from the first line of subChannelId.txt in the app's UserData directory,
 * reports whether that file exists, and parses integers with 0 as the fallback.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public abstract class SubChannelUtil {

    /**
     * Returns an empty string when the file is missing, its first line is null or empty, or
     * reading fails; otherwise it returns the trimmed first line. The root path is joined to
     * "UserData" with no separator added.
     */
    public static String readSubChannelId() {
        String subChannelId = "";
        File file = new File(PathUtils.getAppRootPath() + "UserData", "subChannelId.txt");
        if (!file.exists()) {
            return subChannelId;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // InputStreamReader without a charset decodes the file with the platform default
            // charset.
            inputStreamReader = new InputStreamReader(new FileInputStream(file.getAbsoluteFile()));
            bufferedReader = new BufferedReader(inputStreamReader);
            String readLine = bufferedReader.readLine();
            if (!TextUtils.isEmpty(readLine)) {
                subChannelId = readLine.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both readers are closed in one try, so an exception closing the first skips closing
            // the second.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subChannelId;
    }

    public static boolean hasSubChannelFile() {
        if (new File(PathUtils.getAppRootPath() + "UserData", "subChannelId.txt").exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range text, such as "abc" or "2147483648".
     * A parsed "0" therefore cannot be told apart from a failure.
     */
    public static int parseIntSafe(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
