/*
 * Static helpers for Wi-Fi Direct pairing: they filter discovered peers by device name, make and
 * check four-character client codes, and trim display names to a length budget. The client code
 * and saved host entries all live in one file, named by FILE_NAME, inside the directory the caller
 * passes. saveClientCodeToFile must run first, because it creates or rewrites that file with the
 * code as its first line. saveConnectHostToFile only appends to a file that already exists, and
 * getConnectHostFromFile reads those entries back, skipping the code line. startHeartbeatThread
 * starts the server or client heartbeat for a connection.
 */
package com.autonavi.link.connect.direct;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartBeatControlInterface;
import com.autonavi.link.connect.direct.heartbeat.HeartbeatClient;
import com.autonavi.link.connect.direct.heartbeat.HeartbeatServer;
import com.autonavi.link.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WifiDirectUtils {
    public static final String TAG = WifiDirectUtils.class.getSimpleName();

    /**
     * Joined to every filePath argument by plain string concatenation, so all the file methods
     * below share this one file.
     */
    private static final String FILE_NAME = "/direct";
    public static final String PRE_NAME = "A";
    public static final String GAP = ":";
    public static final String UNKNOWN = "unknown";

    /**
     * Returns each available peer name that starts with "A:" and has exactly four characters after
     * its last colon, with the leading "A:" removed; for example "A:Car:x1Y2" (length 10, last
     * colon at index 5 = 10 - 5) gives "Car:x1Y2". Null or empty peers give an empty list.
     */
    public static List<String> convertToNotifyList(WifiP2pDeviceList peers) {
        List<String> notifyList = new ArrayList<String>();
        // 服务端检测wifi直连的所有peers(异构客户端)
        List<WifiP2pDevice> devices = new ArrayList<WifiP2pDevice>();
        if (peers != null) {
            devices.addAll(peers.getDeviceList());
        }
        if (!devices.isEmpty()) {
            for (WifiP2pDevice p2pDevice : devices) {
                // Peers in any other state, such as connected or invited, are left out.
                if (!TextUtils.isEmpty(p2pDevice.deviceName) && p2pDevice.status == WifiP2pDevice.AVAILABLE) { // 状态是available才能使用
                    if (p2pDevice.deviceName.startsWith(WifiDirectUtils.PRE_NAME + WifiDirectUtils.GAP) &&   //p2p device name 以 A: 开头
                            (p2pDevice.deviceName.lastIndexOf(WifiDirectUtils.GAP) == p2pDevice.deviceName.length() - 5)) { //p2p device name 以 :XXXX 结尾
                        notifyList.add(p2pDevice.deviceName.substring(2));
                    }
                }
            }
        }
        return notifyList;
    }

    /**
     * Returns the first available peer whose name ends with clientCode, or null if none does.
     */
    public static WifiP2pDevice matchClientCode(WifiP2pDeviceList peers,
                                                String clientCode) {
        // Without this check an empty code would match every peer, since endsWith("") is true.
        if (TextUtils.isEmpty(clientCode)) {
            return null;
        }
        // 服务端检测wifi直连的所有peers(异构客户端)
        List<WifiP2pDevice> devices = new ArrayList<WifiP2pDevice>();
        if (peers != null) {
            devices.addAll(peers.getDeviceList());
        }
        if (!devices.isEmpty()) {
            for (WifiP2pDevice p2pDevice : devices) {
                if (!TextUtils.isEmpty(p2pDevice.deviceName) && p2pDevice.status == WifiP2pDevice.AVAILABLE) { // 状态是available才能使用
                    if (p2pDevice.deviceName.endsWith(clientCode)) {
                        return p2pDevice;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Works like matchClientCode, but also needs names longer than seven characters, and it logs
     * each peer it checks.
     */
    public static WifiP2pDevice matchDeviceName(WifiP2pDeviceList peers, String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }
        List<WifiP2pDevice> devices = new ArrayList<WifiP2pDevice>();
        if (peers != null) {
            devices.addAll(peers.getDeviceList());
        }
        if (!devices.isEmpty()) {
            for (WifiP2pDevice p2pDevice : devices) {
                Logger.d(TAG, "device name = {?},{?}", p2pDevice.deviceName,
                        deviceName);
                if (!TextUtils.isEmpty(p2pDevice.deviceName) &&
                        p2pDevice.status == WifiP2pDevice.AVAILABLE && p2pDevice.deviceName.length() > 7) { // 状态是available才能使用
                    if (p2pDevice.deviceName.endsWith(deviceName)) {
                        return p2pDevice;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For example "A:Car:x1Y2" gives "x1Y2"; null or names under four characters give null.
     */
    public static String getDeviceClientCode(String deviceName) {
        if (!TextUtils.isEmpty(deviceName) && deviceName.length() >= 4) {
            return deviceName.substring(deviceName.length() - 4);
        }
        return null;
    }

    /**
     * Adds each valid "name:ssid" line to the caller's list, which is not cleared first. A line is
     * kept only if it splits into exactly two parts and the second is eight characters long. On an
     * error, the lines read so far stay in the list.
     */
    public static void getConnectHostFromFile(List<String> hostWifiNames, String filePath) {
        FileInputStream fileInputStream = null;
        BufferedReader reader = null;

        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath + FILE_NAME);
            if (file.exists()) {
                try {
                    fileInputStream = new FileInputStream(file);
                    reader = new BufferedReader(new InputStreamReader(
                            fileInputStream));
                    String tempWifiName = "";

                    while (true) {
                        tempWifiName = reader.readLine();
                        // readLine gives null at end of file, and isEmpty treats null and a blank
                        // line alike, so reading also stops at the first blank line.
                        if (TextUtils.isEmpty(tempWifiName)) {
                            break;
                        }
                        // The client code line has no colon, so it splits into one part and is
                        // skipped.
                        String ssids[] = tempWifiName.split(GAP);
                        if(ssids.length == 2 && ssids[1].length() == 8) { // wifiSsid有效
                            hostWifiNames.add(tempWifiName);
                        }
                    }
                } catch (Exception e) {
                    Logger.d(TAG, "getConnectHostFromFile error = {?}", e);
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }

                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Appends "wifiName:ssid" plus CRLF, and returns true only after a successful write. It
     * returns false if the file is missing or either value is empty. The ssid length is not
     * checked here, so an entry whose ssid is not eight characters is saved but later skipped by
     * getConnectHostFromFile.
     */
    public static boolean saveConnectHostToFile(String wifiName, String ssid, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // 构建文件
            File file = new File(filePath + FILE_NAME);
            if (file.exists()) {
                if (!TextUtils.isEmpty(wifiName)
                        && !TextUtils.isEmpty(ssid)) {
                    FileWriter writer = null;
                    try {
                        writer = new FileWriter(file, true);
                        StringBuilder builder = new StringBuilder();
                        builder.append(wifiName).append(GAP).append(ssid)
                                .append("\r\n");
                        writer.write(builder.toString());
                        writer.flush();
                        return true;
                    } catch (Exception e) {
                        Logger.d(TAG, "saveConnectHostToFile error = {?}", e);
                    } finally {
                        if (writer != null) {
                            try {
                                writer.flush();
                                writer.close();
                            } catch (Exception e) {
                            }

                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the file's first line, which saveClientCodeToFile writes as the client code. It
     * gives "" when the path is empty, the file is missing or reading fails, and null when the
     * file is empty.
     */
    public static String getClientCodeFromFile(String filePath) {
        String clientName = "";
        FileInputStream fileInputStream = null;
        BufferedReader reader = null;
        if (TextUtils.isEmpty(filePath)) {
            return clientName;
        }
        File file = new File(filePath + FILE_NAME);
        if (file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(
                        fileInputStream));
                clientName = reader.readLine();
            } catch (Exception e) {
                Logger.d(TAG, "getClientCodeFromFile error = {?}", e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception e) {

                }
            }
        }
        return clientName;
    }

    /**
     * If the directory exists, any old file is removed first. If not, the directories and an empty
     * file are created. An empty clientName then returns false, so the old code and host entries
     * are already gone.
     */
    public static boolean saveClientCodeToFile(String clientName, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File dir = new File(filePath);
        File file = null;
        if (dir.exists()) {
            file = new File(filePath + FILE_NAME);
            if (file.exists()) {
                // 删除旧文件
                File tempFile = new File(filePath + "1");
                file.renameTo(tempFile);
                tempFile.delete();
            }
        } else {
            dir.mkdirs();
            try {
                file = new File(filePath + FILE_NAME);
                file.createNewFile();
            } catch (Exception e) {
                return false;
            }
        }
        if (TextUtils.isEmpty(clientName)) {
            return false;
        }
        FileWriter writer = null;
        try {
            // Without the append flag this overwrites the file, so the code becomes the only line.
            writer = new FileWriter(file);
            writer.write(clientName + "\r\n");
            writer.flush();
            return true;
        } catch (Exception e) {
            Logger.d(TAG, "saveClientCodeToFile error = {?}", e);
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    public static String getRandomClientCode() {
        return getRandomString(4);
    }

    /**
     * True only for exactly four characters, each a letter or digit; for example "x1Y2" passes and
     * "x1Y-" fails. Character.isLetter and isDigit accept any Unicode letter or digit, a wider set
     * than getRandomString uses.
     */
    public static boolean validClientCode(String clientCode) {
        boolean result = false;
        if (!TextUtils.isEmpty(clientCode) && clientCode.length() == 4) {
            for(int i = 0; i < clientCode.length(); i++) {
                char item = clientCode.charAt(i);
                if(!Character.isDigit(item) && !Character.isLetter(item)) {
                    return false;
                }
            }

            return true;
        }

        return result;
    }

    /**
     * 判断字符串中是否包含中文
     * @param str 待校验字符串
     * @return 是否包含中文
     * @warn 不能校验是否为中文标点符号
     */
    public static boolean isStrContainChinese(String text){
        boolean result=false;
        if (!TextUtils.isEmpty(text)) {
            // Covers only U+4E00 to U+9FA5, so ideographs outside this block and punctuation are
            // not counted. The first match sets the result.
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                if (0 <= matcher.groupCount()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    // 中文或字母数字组合字符串截取（中文算两个字符，字母数字算一个字符）最长计算15个字符
    public static String cutDirectNameStr(String name) {
        String resultStr = name;
        if (!TextUtils.isEmpty(name)) {
            int length = 15;
            StringBuilder sb = new StringBuilder();
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            int n = 0;
            String tmp;
            for (int i = 0; i < name.length(); i++) {
                // Takes one UTF-16 unit at a time, so each half of a surrogate pair counts as one
                // unit.
                tmp = name.substring(i, i+1);
                Matcher matcher = pattern.matcher(tmp);
                if(matcher.find()) {
                    if((n+2)> length) {
                        break;
                    }
                    n += 2;
                    sb.append(tmp);
                }
                else {
                    if((n+1)> length) {
                        break;
                    }
                    n += 1;
                    sb.append(tmp);
                }
            }
            resultStr = sb.toString();
        }
        return resultStr;
    }

    /**
     * 取一定长度的随机字符串
     * @param length 长度
     * @return 随机字符串
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Picks a uniform index from 0 to 61 in the 62-character set of lowercase letters,
            // uppercase letters and digits; a length of zero or less gives "".
            int number = random.nextInt(62);
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(number));
        }
        return sb.toString();
    }

    /**
     * Builds a HeartbeatServer or HeartbeatClient with the observer and starts it before
     * returning, so the caller gets an already running heartbeat through the shared control
     * interface.
     */
    public static HeartBeatControlInterface startHeartbeatThread(DirectHandshakeObserver observer, boolean isServer) {
        HeartBeatControlInterface thread = null;
        if (isServer) {
            thread = new HeartbeatServer(observer);
            ((HeartbeatServer) thread).start();
        } else {
            thread = new HeartbeatClient(observer);
            ((HeartbeatClient) thread).start();
        }
        return thread;
    }
}
