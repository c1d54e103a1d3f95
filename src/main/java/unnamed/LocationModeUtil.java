/*
 * Reads a location mode number and a related-info line from text files under amapautoadapter/ in
 * external storage, and maps or tests the mode for callers. Every mode query rereads
 * locationMode.txt from disk, and a missing file, empty first line or unparseable value reads as
 * mode 0. readRelatedInfo returns "" unless locationMode.txt exists, even though it reads
 * relatedInfo.txt. The static cppLibsDir is computed on first use of the class, so JNIContext must
 * already hold a context before any method here is called.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public abstract class LocationModeUtil {
    /**
     * 库文件目录
     */
    public static final String cppLibsDir = JNIContext.getInstance().getContext().getApplicationInfo().dataDir
            + "/cpplibs";

    /**
     * 获取定位模式
     *
     * @return 模式1、2返回2，模式3、4、5返回1，其余返回原值
     */
    public static int getLocationMode() {
        // Mapping: 1 or 2 returns 2; 3, 4 or 5 returns 1; any other value, including 0 for a
        // missing file, passes through unchanged, so 7 returns 7.
        int locationMode = readLocationMode();
        boolean locationModeDrOnly = locationMode == 1;
        boolean locationModeDrAndAmap = locationMode == 2;
        boolean newDrMode = locationModeDrOnly || locationModeDrAndAmap;
        if (newDrMode) {
            return 2;
        }
        boolean locationModeAmap = locationMode == 4;
        boolean locationModeDr = locationMode == 3;
        boolean oldDrMode = locationModeDr || locationModeAmap;
        boolean locationModeVpe = locationMode == 5;
        oldDrMode |= locationModeVpe;
        if (oldDrMode) {
            return 1;
        }
        return locationMode;
    }

    /**
     * 读取定位模式
     *
     * @return 定位模式
     */
    public static int readLocationMode() {
        int locationMode = 0;
        // Only the first line is read, and parseInt accepts no surrounding spaces, so "3 " falls
        // to the catch and the method returns 0.
        File locationModeFile = new File(PathUtils.getExternalStorageDir(), "amapautoadapter/locationMode.txt");
        if (locationModeFile.exists()) {
            InputStreamReader inputReader = null;
            BufferedReader bufferedReader = null;
            try {
                inputReader = new InputStreamReader(new FileInputStream(locationModeFile.getAbsoluteFile()));
                bufferedReader = new BufferedReader(inputReader);
                String line = bufferedReader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    locationMode = Integer.parseInt(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputReader != null) {
                        // Closing is best effort; a failure here is printed and the parsed mode is
                        // still returned.
                        inputReader.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return locationMode;
    }

    /**
     * 读取relatedInfo信息
     *
     * @return relatedInfo信息
     */
    public static String readRelatedInfo() {
        String strRelatedInfo = "";
        File locationModeFile = new File(PathUtils.getExternalStorageDir(), "amapautoadapter/locationMode.txt");

        // The mode file acts as a gate: without it, related info is not read at all.
        if (!locationModeFile.exists()) {
            Logger2.log("AutoCpp", "getRelatedInfo,locationModeFile not exists!");
            return "";
        }

        File relatedInfoFile = new File(PathUtils.getExternalStorageDir(), "amapautoadapter/relatedInfo.txt");
        if (relatedInfoFile.exists()) {
            InputStreamReader inputReader = null;
            BufferedReader bufferedReader = null;
            try {
                inputReader = new InputStreamReader(new FileInputStream(relatedInfoFile.getAbsoluteFile()));
                bufferedReader = new BufferedReader(inputReader);
                // readLine returns null for an empty file, so the result can be null, not just "".
                strRelatedInfo = bufferedReader.readLine();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputReader != null) {
                        inputReader.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.log("AutoCpp", "getRelatedInfo ={?}", strRelatedInfo);
        return strRelatedInfo;
    }

    /**
     * 是否存储定位模式文件
     *
     * @return 存储定位模式文件
     */
    public static boolean hasLocationModeFile() {
        // True exactly when locationMode.txt exists; its content is not checked.
        boolean useDrDoulbe = true;
        File locationModeFile = new File(PathUtils.getExternalStorageDir(), "amapautoadapter/locationMode.txt");

        if (!locationModeFile.exists()) {
            useDrDoulbe = false;
        }

        return useDrDoulbe;
    }

    /**
     * 读取定位模式为4或者5
     *
     * @return 读取定位模式
     */
    public static boolean isModeFourOrFive() {
        // True only for raw modes 4 and 5, not for the mapped values of getLocationMode.
        int locationMode = readLocationMode();
        boolean locationModeAmap = locationMode == 4;
        boolean locationModeVpe = locationMode == 5;
        return locationModeAmap | locationModeVpe;
    }

    /**
     * 读取定位模式为2或者5
     *
     * @return 读取定位模式
     */
    public static boolean isModeTwoOrFive() {
        // True only for raw modes 2 and 5; mode 2 maps to 2 in getLocationMode but 5 maps to 1.
        int locationMode = readLocationMode();
        boolean newDrMode = locationMode == 2;
        boolean locationModeVpe = locationMode == 5;
        newDrMode |= locationModeVpe;
        return newDrMode;
    }
}
