/*
 * Reads optional debug files from external storage under amapautoadapter: oil.txt, an
 * auto_adapter_config file that can also be looked up among the app's assets, and channel.txt.
 * Each reader returns false, -1 or null when storage or the file is unavailable, and exceptions
 * are printed rather than thrown.
 */
package com.autonavi.amapauto.business.devices.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.FileUtil2;

public class DebugUtil {
    public static final String DEBUG_CONFIG_PATH = "amapautoadapter/auto_adapter_config";

    public static boolean hasOilTestFile() {
        // Checks only that the file exists and does not test whether external storage is mounted.
        final File file = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/oil.txt");
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public static int getOilFuleLevelForChangan() {
        final File file = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/oil.txt");
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file.getAbsoluteFile());
                // Reads at most one 1024-byte chunk and parses only its first character, so the
                // result is a single digit. A file starting with "75" yields 7, while an empty
                // file or a non-digit start hits the catch and returns -1.
                byte[] data = new byte[1024];
                inputStream.read(data);
                String sLevel = new String(data).substring(0, 1);
                return Integer.valueOf(sLevel);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    public static byte[] getConfigFileData() {
        byte[] result = null;
        // Returns null when storage is not mounted; otherwise it returns whatever
        // FileUtil2.readBytes gives for the file.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File configFile = new File(Environment.getExternalStorageDirectory(), DebugUtil.DEBUG_CONFIG_PATH);
            result = FileUtil2.readBytes(configFile);
        }
        return result;
    }

    public static boolean isSDConfigFileExist() {
        String sdcardStatus = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcardStatus)) {
            final File file = new File(Environment.getExternalStorageDirectory(), DebugUtil.DEBUG_CONFIG_PATH);
            return file.exists();
        }
        return false;
    }

    /**
     * True when getDebugChannel finds a non-empty channel, so it carries the same mount and file
     * checks.
     */
    public static boolean isSDConfigDebugChannelExist() {
        return !TextUtils.isEmpty(getDebugChannel());
    }

    /**
     * Checks the external file first, without a mount check, then falls back to opening the named
     * asset. The asset counts as present only if open succeeds, and that stream is closed at once.
     */
    public static boolean isConfigFileExist(Context context, String assetsConfigFileName) {
        final File file = new File(Environment.getExternalStorageDirectory(), DebugUtil.DEBUG_CONFIG_PATH);
        boolean result = file.exists();
        if (!result) {
            InputStream stream = null;
            try {
                if (context != null) {
                    // With a null context no asset is opened, stream stays null and the method
                    // returns false.
                    stream = context.getAssets().open(assetsConfigFileName);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return result;
    }

    public static String getDebugChannel() {
        String debugChannel = null;
        String sdcardStatus = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcardStatus)) {
            final String pathForSDcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            final File channelFile = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/channel.txt");
            if (channelFile.exists()) {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(pathForSDcard.concat("/amapautoadapter/channel.txt"));
                    byte[] data = new byte[1024];
                    // Uses the byte count from read so unused buffer bytes are dropped. On an
                    // empty file read returns -1, which Math.max turns into an empty string.
                    int length = inputStream.read(data);
                    debugChannel = new String(data, 0, Math.max(length, 0));
                    // Any content starting with DEBUG collapses to exactly "DEBUG". Other content
                    // is cut to its first 12 characters, so "ABCDEFGHIJKLMN" becomes
                    // "ABCDEFGHIJKL", while shorter text, including any trailing newline, is kept
                    // as is.
                    if (debugChannel.startsWith("DEBUG")) {
                        debugChannel = "DEBUG";
                    } else {
                        debugChannel = debugChannel.substring(0, Math.min(12, debugChannel.length()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (null != inputStream) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return debugChannel;
    }

}
