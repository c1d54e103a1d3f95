/*
 * Static helpers for Wi-Fi Direct pairing. They check peer device names and parse them into
 * DeviceRecord objects, keep feature codes on disk and the connection history in preferences,
 * start the heartbeat server or client for a session, and shorten names for display. Client names
 * take the form "A:<name>:<4-character code>", and server names follow the two shapes tested in
 * checkServerName. Both checks first drop a leading "[Phone] " marker; parseClientInfo and
 * parseServerDevice then cut the name into display name, feature code and category. Feature codes
 * are four letters or digits: generateRandomCode produces them and the save and load methods store
 * them one per line.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pDevice;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WifiP2pHelper {
    /**
     * Shared log tag for the DebugLog calls in this class.
     */
    public static final String TAG = "en0";

    /**
     * Returns 3 only for names that, after the "[Phone] " marker is stripped, have at least 8
     * characters, start with "A:" and end in a valid 4-character code after their last ':'. For
     * example, "A:Car:ab12" passes and "A:Car:ab1" does not. Null, empty and all other names give
     * 0.
     */
    public static int checkClientDevice(WifiP2pDevice wifiP2pDevice) {
        if (wifiP2pDevice == null) {
            return 0;
        }
        String deviceName = wifiP2pDevice.deviceName;
        if (TextUtils.isEmpty(deviceName)) {
            return 0;
        }
        String strippedName = stripPhonePrefix(deviceName);
        if (strippedName.length() < 8) {
            return 0;
        }
        if (strippedName.startsWith("A:")) {
            return isValidFeatureCode(strippedName.substring(strippedName.lastIndexOf(":") + 1)) ? 3 : 0;
        }
        return 0;
    }

    public static int checkDeviceType(WifiP2pDevice wifiP2pDevice) {
        if (wifiP2pDevice == null) {
            return 0;
        }
        return checkServerName(wifiP2pDevice.deviceName);
    }

    // Returns 1 for "M:" names, 2 for names with an extra ':' segment, 0 if the name is not a server name.
    public static int checkServerName(String name) {
        // The last ':' must be followed by exactly five characters. For "M:" names, the text
        // before that ':' must be longer than two characters, so "M:Car:ABCDX" gives 1. Otherwise
        // that text must itself end in ':' plus eight characters, with something before them, so
        // "Car:12345678:ABCDX" gives 2.
        int deviceType = 0;
        DebugLog.d("en0", "checkValidServerDevice name = {?}", name);
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        String strippedName = stripPhonePrefix(name);
        if (strippedName.length() < 8) {
            return 0;
        }
        int separatorIndex = strippedName.lastIndexOf(":");
        // lastIndexOf gives -1 when there is no ':', which cannot equal length - 6 here because
        // the length is at least 8.
        if (separatorIndex != strippedName.length() - 6) {
            return 0;
        }
        if (separatorIndex != strippedName.length() - 6) {
            return 0;
        }
        if (strippedName.startsWith("M:")) {
            String prefix = strippedName.substring(0, separatorIndex);
            return prefix.length() > 2 ? 1 : 0;
        }
        String namePart = strippedName.substring(0, separatorIndex);
        int innerSeparatorIndex = namePart.lastIndexOf(":");
        if (innerSeparatorIndex != namePart.length() - 9) {
            return 0;
        }
        if (namePart.substring(0, innerSeparatorIndex).length() >= 1) {
            deviceType = 2;
        }
        return deviceType;
    }

    // Chinese characters count as two, other characters as one, limited to a width below 15.
    public static String truncateName(String tempName) {
        // Width is tested before appending, so the character that would reach 15 is dropped and
        // the loop stops there. Seven Chinese characters (width 14) survive but an eighth does
        // not, and an all-Latin name keeps 14 characters.
        if (TextUtils.isEmpty(tempName)) {
            return tempName;
        }
        StringBuilder truncated = new StringBuilder();
        Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        int width = 0;
        for (int index = 0; index < tempName.length(); index++) {
            String character = tempName.substring(index, index + 1);
            if (chinesePattern.matcher(character).find()) {
                width += 2;
                if (width >= 15) {
                    break;
                }
                truncated.append(character);
            } else {
                width++;
                if (width >= 15) {
                    break;
                }
                truncated.append(character);
            }
        }
        return truncated.toString();
    }

    /**
     * Accepts exactly four characters that are each a letter or digit as Character defines them,
     * which includes non-ASCII letters and digits. Null and empty fail.
     */
    public static boolean isValidFeatureCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        int length = code.length();
        if (length != 4) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char ch = code.charAt(i);
            if (!Character.isDigit(ch) && !Character.isLetter(ch)) {
                return false;
            }
        }
        return true;
    }

    public static DeviceRecord parseClientInfo(WifiP2pDevice wifiP2pDevice) {
        if (wifiP2pDevice == null) {
            return null;
        }
        // Only peers that checkClientDevice rates 3 are turned into records; all others give null.
        int clientType = checkClientDevice(wifiP2pDevice);
        if (clientType != 3) {
            return null;
        }
        DeviceRecord record = DeviceRecord.fromP2pDevice(wifiP2pDevice);
        record.deviceType = clientType;
        String name = record.deviceName;
        int separatorIndex = name.lastIndexOf(":");
        // Cuts record.deviceName at its last ':'. The tail becomes the feature code, and the text
        // from index 2 up to that ':' becomes the display name, so "A:Car:ab12" gives "ab12" and
        // "Car".
        record.featureCode = name.substring(separatorIndex + 1);
        record.displayName = name.substring(2, separatorIndex);
        return record;
    }

    public static HandShakeSession createConnectTask(FontLoaderCallback callback, DeviceRecord device_record, boolean isServer) {
        // isServer picks HeartbeatServer, otherwise HeartbeatClient; either way start() has been
        // called before the session is returned.
        if (isServer) {
            HeartbeatServer wifiP2pServerImpl = new HeartbeatServer(callback, device_record);
            wifiP2pServerImpl.start();
            return wifiP2pServerImpl;
        }
        HeartbeatClient wifiP2pClientImpl = new HeartbeatClient(callback, device_record);
        wifiP2pClientImpl.start();
        return wifiP2pClientImpl;
    }

    public static List loadConnectHistory(Context context) {
        List records = new ArrayList();
        // Reads the set stored by saveConnectHistory under the same key and parses each entry back
        // into a DeviceRecord. An empty set gives an empty list, and list order follows the set's
        // iteration order.
        Set<String> history = TripPreferences.getStringSet2(context, "WIFI_DIRECT_CONNECT_HISTORY", new HashSet());
        if (history.isEmpty()) {
            return records;
        }
        Iterator<String> iterator = history.iterator();
        while (iterator.hasNext()) {
            records.add(DeviceRecord.parseFullRecord(iterator.next()));
        }
        return records;
    }

    public static void loadFeatureCodes(List list, String path, int deviceType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (list == null) {
            return;
        }
        // The list is cleared only after path and list pass their checks, so a missing file leaves
        // it empty rather than holding old codes.
        list.clear();
        // deviceType 0 selects the "/directS" file and any other value selects "/directM", the
        // same choice saveFeatureCodes makes.
        String fileName = deviceType == 0 ? "/directS" : "/directM";
        File file = new File(path + fileName);
        if (!file.exists()) {
            return;
        }
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            while (true) {
                String line = bufferedReader.readLine();
                // Reading stops at end of file (null) or at the first empty line. Only 4-character
                // lines are kept, and readLine has already removed the "\r\n" that
                // saveFeatureCodes writes.
                if (TextUtils.isEmpty(line)) {
                    break;
                } else if (line.length() == 4) {
                    list.add(line);
                }
            }
        } catch (Exception e) {
            // A read error is only logged; codes read before it stay in the list.
            DebugLog.d(TAG, "getConnectHostFeatureCodeFromFile error = {?}", e);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static DeviceRecord parseServerDevice(WifiP2pDevice wifiP2pDevice) {
        if (wifiP2pDevice == null) {
            DebugLog.d(TAG, "getServerDeviceFromP2pDevice serverDevice = {?}", wifiP2pDevice);
            return null;
        }
        // A type of 0 means the name matched neither server shape.
        int serverType = checkDeviceType(wifiP2pDevice);
        if (serverType == 0) {
            return null;
        }
        // deviceType receives 1 or 2 from checkServerName.
        DeviceRecord record = DeviceRecord.fromP2pDevice(wifiP2pDevice);
        record.deviceType = serverType;
        String name = record.deviceName;
        int separatorIndex = name.lastIndexOf(":");
        String featureCode = null;
        // Both server shapes take the same cut: the four characters between the last ':' and the
        // final character, so a name ending ":ABCDX" gives "ABCD".
        if (serverType == 1) {
            featureCode = name.substring(separatorIndex + 1, name.length() - 1);
        } else if (serverType == 2) {
            featureCode = name.substring(separatorIndex + 1, name.length() - 1);
        }
        if (!isValidFeatureCode(featureCode)) {
            return null;
        }
        record.featureCode = featureCode;
        // Type 1 drops the first two characters ("M:") from the text before the last ':'. Type 2
        // splits that text at its own last ':' into a display name prefixed with "DIRECT-" and a
        // category. So "Car:12345678:ABCDX" gives "DIRECT-Car" with category "12345678".
        String namePart = name.substring(0, separatorIndex);
        if (serverType == 1) {
            record.displayName = namePart.substring(2);
        } else if (serverType == 2) {
            record.displayName = "DIRECT-" + namePart.substring(0, namePart.lastIndexOf(":"));
            record.category = namePart.substring(namePart.lastIndexOf(":") + 1);
        }
        return record;
    }

    public static boolean isValidChar(char c) {
        return true;
    }

    public static boolean containsChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Returns true as soon as one character in U+4E00 to U+9FA5 is found; the first match
        // decides the result.
        Matcher matcher = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text);
        while (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                return true;
            }
        }
        return false;
    }

    public static String stripPhonePrefix(String name) {
        // Null or empty gives "", not null. When the name starts with "[Phone] ", every occurrence
        // of that marker is removed, not only the leading one.
        return TextUtils.isEmpty(name) ? "" : name.startsWith("[Phone] ") ? name.replace("[Phone] ", "") : name;
    }

    public static void saveConnectHistory(Context context, List history) {
        // A null context writes nothing. Otherwise each record is turned into its full record
        // string and the resulting set replaces the stored one, so equal strings collapse into one
        // entry and a null or empty list stores an empty set.
        if (context == null) {
            return;
        }
        Set hashSet = new HashSet();
        if (history != null && !history.isEmpty()) {
            int size = history.size();
            for (int i = 0; i < size; i++) {
                hashSet.add(DeviceRecord.toFullRecordString((DeviceRecord) history.get(i)));
            }
            DebugLog.d(TAG, "saveClientList result = {?}", hashSet.toString());
            TripPreferences.putStringSet2(context, "WIFI_DIRECT_CONNECT_HISTORY", hashSet);
            return;
        }
        DebugLog.d(TAG, "saveClientList result = empty");
        TripPreferences.putStringSet2(context, "WIFI_DIRECT_CONNECT_HISTORY", hashSet);
    }

    public static boolean saveFeatureCodes(List list, String path, int deviceType) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File targetFile;
        String fileName = deviceType == 0 ? "/directS" : "/directM";
        File directory = new File(path);
        // If the path exists as a plain file, it is renamed to path + "1" and deleted so a
        // directory can be made in its place; a failed rename returns false.
        if (directory.exists()) {
            if (directory.isFile()) {
                File backupFile = new File(path + "1");
                if (directory.renameTo(backupFile)) {
                    backupFile.delete();
                    directory.mkdirs();
                } else {
                    DebugLog.d(TAG, "saveFeatureCodeToFile deleteFile error");
                    return false;
                }
            }
            targetFile = new File(path + fileName);
            // An existing code file is renamed and deleted before writing, so its old contents are
            // gone even if the list turns out to be empty or the write fails.
            if (targetFile.exists()) {
                File backupFile = new File(path + fileName + "1");
                targetFile.renameTo(backupFile);
                backupFile.delete();
            }
        } else {
            // A new directory gets an empty target file at once; if creating it throws, the method
            // returns false.
            directory.mkdirs();
            try {
                targetFile = new File(path + fileName);
                targetFile.createNewFile();
            } catch (Exception e) {
                return false;
            }
        }
        // Only a non-empty list is written, one code per line ending in "\r\n". The method returns
        // true after the final flush and close, and false for a null or empty list.
        if (list != null && !list.isEmpty()) {
            FileWriter fileWriter = null;
            try {
                try {
                    fileWriter = new FileWriter(targetFile);
                    for (Object code : list) {
                        fileWriter.write((String) code + "\r\n");
                    }
                    fileWriter.flush();
                } catch (Exception e) {
                    DebugLog.d(TAG, "saveConnectHostToFile error = {?}", e);
                    if (fileWriter != null) {
                        try {
                            fileWriter.flush();
                            fileWriter.close();
                        } catch (Exception closeError) {
                        }
                    }
                    return false;
                }
            } catch (Throwable t) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (Exception closeError) {
                    }
                }
                return false;
            }
            try {
                fileWriter.flush();
                fileWriter.close();
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same directory and replacement steps as saveFeatureCodes, but stores a single code
     * in the fixed file "/direct", which readFeatureCode reads back.
     */
    public static boolean saveFeatureCode(String code, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File targetFile;
        File directory = new File(path);
        if (directory.exists()) {
            if (directory.isFile()) {
                File backupFile = new File(path + "1");
                if (directory.renameTo(backupFile)) {
                    backupFile.delete();
                    directory.mkdirs();
                } else {
                    DebugLog.d(TAG, "saveFeatureCodeToFile deleteFile error");
                    return false;
                }
            }
            targetFile = new File(path + "/direct");
            if (targetFile.exists()) {
                File backupFile = new File(path + "/direct1");
                targetFile.renameTo(backupFile);
                backupFile.delete();
            }
        } else {
            directory.mkdirs();
            try {
                targetFile = new File(path + "/direct");
                targetFile.createNewFile();
            } catch (Exception e) {
                return false;
            }
        }
        // This check comes after the old file was removed, so an empty code leaves no stored code
        // and returns false.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        FileWriter fileWriter = null;
        try {
            try {
                fileWriter = new FileWriter(targetFile);
                fileWriter.write(code + "\r\n");
                fileWriter.flush();
            } catch (Exception e) {
                DebugLog.d(TAG, "saveFeatureCodeToFile error = {?}", e);
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (Exception closeError) {
                    }
                }
                return false;
            }
        } catch (Throwable t) {
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (Exception closeError) {
                }
            }
            return false;
        }
        try {
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
        }
        return true;
    }

    // Maps the current minute (1-60) to 'A'-'Z', 'a'-'z' and '0'-'7'.
    public static char generateTimeCode() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // For example, minute 30 falls in the second range and gives (char)(97 + 3) = 'd'. Minute
        // 0 is treated as 60 and gives '7', so the value cycles through 60 distinct characters
        // each hour.
        int minutes = calendar.get(12);
        if (minutes == 0) {
            minutes = 60;
        }
        char code = 'A';
        if (1 <= minutes && minutes <= 26) {
            code = (char) (65 + (minutes - 1));
        } else if (27 <= minutes && minutes <= 52) {
            code = (char) (97 + (minutes - 27));
        } else if (53 <= minutes && minutes <= 60) {
            code = (char) (48 + (minutes - 53));
        }
        DebugLog.d(TAG, "getLastTimeCode minutes = {?},result = ", Integer.valueOf(minutes), Character.valueOf(code));
        return code;
    }

    public static String generateRandomCode() {
        // The four characters come from the letter-and-digit alphabet that isValidFeatureCode
        // accepts, so a generated code passes that check.
        return randomString(4);
    }

    public static String randomString(int length) {
        // A new Random is created on each call. Each position draws uniformly from 62 letters and
        // digits, and a length of 0 or less gives an empty string.
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            stringBuffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length())));
        }
        return stringBuffer.toString();
    }

    public static String readFeatureCode(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        File file = new File(dir + "/direct");
        if (!file.exists()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            try {
                fileInputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                // Only the first line is returned. An empty file makes readLine return null, so
                // the result can be null rather than "". A missing directory, a missing file or a
                // read error gives "".
                String line = bufferedReader.readLine();
                try {
                    bufferedReader.close();
                    fileInputStream.close();
                } catch (Exception e) {
                }
                return line;
            } catch (Exception e) {
                DebugLog.d(TAG, "getFeatureCodeFromFile error = {?}", e);
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception closeError) {
                }
                return "";
            }
        } catch (Throwable t) {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception closeError) {
            }
            return "";
        }
    }

    public static String getDisplayName(String originalName) {
        // Names without Chinese characters are cut by length to at most 15 characters. Names with
        // any Chinese character go through truncateName, whose width limit keeps at most 14 Latin
        // characters. Null or empty is returned as given.
        if (!containsChinese(originalName)) {
            if (TextUtils.isEmpty(originalName)) {
                return originalName;
            }
            return originalName.length() < 15 ? originalName : originalName.substring(0, 15);
        }
        return truncateName(originalName);
    }

    public static String dumpWifiP2pState() {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Runs the dumpsys command as a child process. Its output is read to the end before
            // waitFor, so the child is not left blocked on a full output pipe.
            process = Runtime.getRuntime().exec("dumpsys wifip2p");
            InputStream inputStream = process.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    String content = builder.toString();
                    DebugLog.d(TAG, "result content : " + content);
                    process.waitFor();
                    // Output starting with "Permission Denial" is reduced to just that phrase; any
                    // exception gives "".
                    return content.startsWith("Permission Denial") ? "Permission Denial" : content;
                } else {
                    // Lines are joined without separators, so the line breaks in the output are
                    // lost.
                    builder.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The reader is closed and the process destroyed whether the method returns normally
            // or through the exception path.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception closeError) {
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

}
