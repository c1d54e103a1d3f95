/*
 * Static helpers for device details: camera names, the AR image format configured under
 * "GetArImageFormat", network type labels, location checks and a ping-based connectivity test. The
 * two AR helpers parse the same configured value with the same 0–8 index, one returning a numeric
 * format code and the other a name, so the two switches must stay aligned. canPingServer starts an
 * external ping process and blocks until it exits.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public abstract class DeviceUtils {
    public static String getCameraName(int cameraId) {
        // Id 0 gives "Camera1", id 1 gives "Camera2", and any other id gives "GDCamera".
        return cameraId == 0 ? "Camera1" : cameraId == 1 ? "Camera2"
                : "GDCamera";
    }

    /**
     * 获取AR图片格式
     */
    public static int getArImageFormat() {
        // Stays 0 when the setting is empty, is not an integer or lies outside 0–8.
        int format = 0;
        String savedImageFormat = ConfigManager2.getInstance().getString("GetArImageFormat",
                "");
        if (!TextUtils.isEmpty(savedImageFormat)) {
            try {
                // The index selects a code that is paired by position with a name in
                // getArImageFormatName, e.g. "2" gives 17 here and "NV21" there. A parse failure
                // is swallowed and the result stays 0.
                switch (Integer.parseInt(savedImageFormat)) {
                    case 0:
                        format = 35;
                        break;
                    case 1:
                        format = 842094169;
                        break;
                    case 2:
                        format = 17;
                        break;
                    case 3:
                        format = 1;
                        break;
                    case 4:
                        format = 256;
                        break;
                    case 5:
                        format = 3;
                        break;
                    case 6:
                        format=33554480;
                        break;
                    case 7:
                        format=33554481;
                        break;
                    case 8:
                        format = 39;
                        break;

                }
            } catch (Exception e) {

            }

        }
        return format;
    }

    /**
     * 获取AR图片格式名称
     */
    public static String getArImageFormatName() {
        // Returned unchanged when the setting is empty, unparsable or out of range.
        String format = "unkonw";
        String savedImageFormat = ConfigManager2.getInstance().getString("GetArImageFormat",
                "");
        if (!TextUtils.isEmpty(savedImageFormat)) {
            try {
                switch (Integer.parseInt(savedImageFormat)) {
                    case 0:
                        format = "YUV420_888";
                        break;
                    case 1:
                        format = "YV12";
                        break;
                    case 2:
                        format = "NV21";
                        break;
                    case 3:
                        format = "RGBA_8888";
                        break;
                    case 4:
                        format = "JPEG";
                        break;
                    case 5:
                        format = "RGB_888";
                        break;
                    case 6:
                        format="BGRBGR_888";
                        break;
                    case 7:
                        format="BGRABGRA_8888";
                        break;
                    case 8:
                        format = "YUV_422_888";
                        break;
                }
            } catch (Exception e) {

            }

        }
        return format;
    }

     /**
     * 网络类型名称
     * 1->2G网络，2->3G网络，3->4G网络，4->wifi
     */
    public static String getNetworkTypeName(int networkType) {
        String typeName;
        // Only 1 to 4 have labels, and any other value, including 0 or a negative one, gives the
        // unknown label.
        switch (networkType) {
            case 1:
                typeName = "2G网络";
                break;

            case 2:
                typeName = "3G网络";
                break;

            case 3:
                typeName = "4G网络";
                break;

            case 4:
                typeName = "wifi";
                break;

            default:
                 typeName = "未知网络类型";
                break;
        }
        return typeName;
    }

    public static boolean isGpsProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A device without a location service reports false.
        if (locationManager == null) {
            return false;
        }
        List<String> providersList = locationManager.getAllProviders();
        // Checks only that a GPS provider exists, not that it is enabled. A null or empty provider
        // list gives false.
        if (providersList != null && providersList.size() > 0) {
            return providersList.contains(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    /**
     * 获取全局定位开关是否开启
     *
     * @param context
     * @return 开关是否打开
     */
    @SuppressWarnings("deprecation")
    public static boolean isLocationModeOn(Context context) {
        try {
            // Any mode other than off counts as on. If the setting is missing, an exception is
            // thrown and caught, and the method returns false.
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检测车机当前网络状态.
     */
    public static final boolean canPingServer() {
        String result=null;
        Process p = null;
        try {
            // -c 3 sends three echo requests and -w 100 is the deadline in seconds, so the caller
            // can block that long.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + "www.service.example");//ping3次
            // 读取ping的内容
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // All output is drained before waitFor so the child cannot stall on a full output
            // pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());

            // PING的状态
            int status = p.waitFor();
            // Exit status 0 means at least one reply arrived. The return inside try still runs the
            // finally block.
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            Log.d("----result---", "result = " + result);
            // On every path, including the early true return, the process streams are closed and
            // the process is destroyed.
            if (p != null) {
                try {
                    p.getOutputStream().close();
                    p.getInputStream().close();
                    p.getErrorStream().close();
                } catch (IOException ignored) {
                }
                p.destroy();
            }
        }
        // Reached on a non-zero exit status or when an exception is caught.
        return false;
    }

}
