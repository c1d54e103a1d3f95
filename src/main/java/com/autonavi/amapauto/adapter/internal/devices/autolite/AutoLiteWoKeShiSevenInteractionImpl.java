/*
 * Adapts the base autolite delegate for one device. It remaps satellite identifiers in the 201 to
 * 299 range and answers several fixed boolean, int and float codes. As strings it supplies storage
 * paths and a MAC address. The MAC lookup first runs a shell cat of the wlan0 address; when that
 * yields nothing, it reads the eth0 address file through the two static reader helpers. Codes not
 * handled here fall through to the base class.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;

import unnamed.IoUtils;
import unnamed.LocationConstants;

public class AutoLiteWoKeShiSevenInteractionImpl extends BaseAutoliteDelegateImpl {

    private static final String DATA_PATH = "/storage/extsd3/Android/data/com.autonavi.amapautolite/files";

    public AutoLiteWoKeShiSevenInteractionImpl(Context context) {
        super(context);
    }

    /**
     * Only flags strictly between 200 and 300 map to the second satellite type; 200 and 300
     * themselves get the default type.
     */
    @Override
    public int getSatelliteType(int flag) {
        if ((flag > 200) && (flag < 300)) {
            return LocationConstants.SATELLITE_TYPE_SECOND;
        } else {
            return LocationConstants.SATELLITE_TYPE_DEFAULT;
        }
    }

    /**
     * Removes the 200 offset from the same range, so 205 is shown as 5; every other flag is shown
     * unchanged.
     */
    @Override
    public int getSatellitePrnForShow(int flag) {
        if ((flag > 200) && (flag < 300)) {
            return flag - 200;
        } else {
            return flag;
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean value = true;
        switch (type) {
            case 12034:
                value = false;
                break;
            case 12041:
                value = false;
                break;
            case 12046:
            case 13062:
            case 13079:
            case 15113:
                value = true;
                break;
            case 18014:
                value = true;
                break;
            default:
                value = super.getBooleanValue(type);
                break;
        }
        return value;
    }

    @Override
    public String getStringValue(int type) {
        String value = "";
        switch (type) {
            case 13060: {
                value = DATA_PATH;
            }
            break;
            case 13061: {
                value = DATA_PATH;
            }
            break;
            case 13063: {
                value = "/storage/usbhost/";
            }
            break;
            case 15112: {
                value = getAndroid60Mac();
            }
            break;
            default:
                value = super.getStringValue(type);
                break;
        }
        return value;
    }

    @Override
    public int getIntValue(int type) {
        int value = 0;
        switch (type) {
            // mIsAutoVersionOne selects 4 instead of 210.
            case 18012: {
                if (!mIsAutoVersionOne) {
                    value = 210;
                } else {
                    value = 4;
                }
            }
            break;
            case 17009:
                value = LocationConstants.SATELLITE_TYPE_CUSTOM;
                break;
            case 18016:
                value = 4;
                break;
            default:
                value = super.getIntValue(type);
                break;
        }
        return value;
    }

    @Override
    public float getFloatValue(int type) {
        float value = 0;
        switch (type) {
            // 0.85 unless mIsAutoVersionOne is set, in which case the base class decides.
            case 12026: {
                if (!mIsAutoVersionOne) {
                    value = 0.85f;
                } else {
                    value = super.getFloatValue(type);
                }
            }
            break;
            default:
                value = super.getFloatValue(type);
                break;
        }
        return value;
    }

    /**
     * 获取安卓6.0的MAC地址，先读 wlan0，读不到再读 eth0
     */
    public String getAndroid60Mac() {
        String res = null;
        InputStream stream = null;
        InputStreamReader reader = null;
        LineNumberReader numberReader = null;
        Process process = null;
        try {
            // The first line of the shell output is trimmed and kept. A failed exec or empty
            // output leaves res null, and any exception is swallowed.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            stream = process.getInputStream();
            reader = new InputStreamReader(stream);
            numberReader = new LineNumberReader(reader);
            String line = numberReader.readLine();
            if (line != null) {
                res = line.trim();
            }
        } catch (Exception e) {
        } finally {
            // The streams and the process are released here whether or not reading succeeded.
            if (stream != null) {
                IoUtils.close(stream);
            }
            if (numberReader != null) {
                IoUtils.close(numberReader);
            }
            if (reader != null) {
                IoUtils.close(reader);
            }
            if (process != null) {
                process.destroy();
            }
        }
        // The fallback runs for a null or empty wlan0 result. The eth0 text is upper-cased and cut
        // to its first 17 characters, the length of a colon-separated six-byte address. Shorter
        // text throws inside the try, the exception is printed and res is left unchanged, so the
        // method can return null.
        if (TextUtils.isEmpty(res)) {
            try {
                String macUrl = loadFileAsString("/sys/class/net/eth0/address");
                if (macUrl != null) {
                    res = macUrl.toUpperCase().substring(0, 17);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Returns null when opening or reading fails with an IOException; other exceptions propagate
     * to the caller.
     */
    public static String loadFileAsString(String fileName) throws Exception {
        String result = null;
        try {
            FileReader reader = new FileReader(fileName);
            result = loadReaderAsString(reader);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends 4096-character chunks until read returns -1, so the whole stream is consumed; the
     * reader stays open for the caller to close.
     */
    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }
}
