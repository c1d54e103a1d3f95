/*
 * Gathers hardware, display, CPU, memory, storage, sensor and cellular facts about the Android
 * device and turns them into plain values, Y/N flags or text. Most helpers are static and read
 * Build fields, system services or files under /proc and /sys. One lazily created shared instance,
 * reached through getInstance, holds per-device state: display size and dpi, a cached set of
 * sensor types, cell and operator values, and stored app start and stop times. toString may start
 * a background cell refresh, loads the start and stop times once, then packs the fields into a
 * fixed-order binary record with toBytes2 and renders it as hex.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class DeviceInfo2 {
    /**
     * Shared instance set by getInstance; no shown code sets it back to null.
     */
    public static DeviceInfo2 instance;
    /**
     * 内核版本信息文件路径
     */
    public static String mkernelVersionPath;
    /**
     * Time in milliseconds of the last scheduled cell refresh. Starting at 0 means the first
     * refreshCellInfoIfStale call always schedules one.
     */
    public static long mCellInfoUpdateTime = 0L;
    /**
     * These three are filled from Build through the static getters when the instance is built, and
     * they do not change for its lifetime.
     */
    public final String model = getModel();
    public final String device = getDevice();
    public final String manufacturer = getManufacturer();
    /**
     * Set to the app version name by the constructor when the application context has resources;
     * otherwise it stays empty.
     */
    public String channel = "";
    /**
     * Written as a string field near the end of the toBytes2 record.
     */
    public String extra = "";
    public Context appContext;
    /**
     * Width, height and dpi stay 0 until setScreenMetrics is called.
     */
    public int displayWidth;
    public int displayHeight;
    public int dpi;
    /**
     * Set through setDensityValue; toBytes2 does not write it.
     */
    public float density;
    /**
     * Raw set of boxed sensor type codes. It stays null until the first has* sensor check fills
     * it, and that check's result is reused by the others.
     */
    public Set mSensorTypes;
    /**
     * The network_* fields are written only by updateCellInfo. A branch that does not apply leaves
     * its fields unchanged, so lac and cid stay 0 on a CDMA phone.
     */
    public int network_connectionType;
    public int network_networkType;
    public int network_networkId;
    public int network_systemId;
    public int network_baseStationId;
    public int network_lac;
    public int network_cid;
    public int network_phoneType;
    public int network_mcc;
    /**
     * Starts at -1, so a -1 in the record means no operator code has been parsed yet; mcc starts
     * at 0.
     */
    public int network_mnc = -1;
    /**
     * Written as a four-byte int by toBytes2.
     */
    public int cpuCores;
    /**
     * SDK level captured when the class loads; toBytes2 writes it as a short.
     */
    public static int mSysVersionInt = Build.VERSION.SDK_INT;
    /**
     * -1 means the value has not been loaded from preferences. loadAppStartStop loads only while
     * both are -1, and toBytes2 sets both to 0 after writing them, so the stored times go into at
     * most one record per instance.
     */
    public int a_start = -1;
    public int a_stop = -1;
    /**
     * Created on first use by getSignalInfo.
     */
    public SignalInfo signalInfo = null;

    /**
     * 连接的类型
     */
    public static String networkTypeName;

    /**
     * 判断硬件是否包含麦克风硬件
     *
     * @return Y:包含  N:不包含
     */
    public static String ContainsMicrophone() {
        // Uses the JNIContext context, not a parameter. A null package manager gives "N".
        PackageManager pm = JNIContext.getInstance().getContext().getPackageManager();
        if (pm == null) {
            return "N";
        }
        boolean recordFeature = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        return recordFeature ? "Y" : "N";
    }

    /**
     * Reads the first line of cpu0's cpuinfo_min_freq, which holds kHz, and converts it to MHz. A
     * missing file, I/O error or empty line gives 0.
     */
    public static int cpuMinFreqMHz() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            int result = 0;
            String path = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            String text = br.readLine();
            if (!TextUtils.isEmpty(text)) {
                text = text.trim();
                // Integer division truncates, so "300000" becomes 300 and "1766400" becomes 1766.
                result = Integer.parseInt(text) / 1000;
            }
            return result;
        } catch (FileNotFoundException ef) {
            ef.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The FileReader and the BufferedReader are closed separately, each with its own
            // catch, so a failure in one close does not skip the other.
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after one of the catch blocks above.
        return 0;
    }

    /**
     * Counts the CPU entries in /sys/devices/system/cpu. Starting from 1 means a listing that
     * cannot be read still reports one core.
     */
    public static int cpuCoreCount() {
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File file) {
                // Pattern.matches needs the whole name to match, so only cpu0 through cpu9 count;
                // entries such as cpufreq or cpuidle are skipped.
                if (Pattern.matches("cpu[0-9]", file.getName())) {
                    return true;
                }
                return false;
            }
        }
        int count = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            // listFiles returns null when the directory cannot be read, and count then stays 1. An
            // empty array would give 0.
            if (files != null)
                count = files.length;
        } catch (Exception e) {
        }
        return count;
    }

    public static String screenResolution() {
        // Indexes 0 and 1 of the metrics list are width and height, so a 1080 by 2340 screen gives
        // "1080*2340".
        List l = getDisplayMetricsList(JNIContext.getInstance().getContext());
        if (l != null && l.size() > 1) {
            return (String) l.get(0) + "*" + (String) l.get(1);
        } else {
            return "";
        }
    }
    public static String sdkVersionString()
    {
        return String.valueOf(mSysVersionInt);
    }

    /**
     * 获取总存储空间大小 单位GB
     */
    public static  String formatTotalStorage() {
        // English symbols force a '.' decimal separator whatever the device locale is.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        long total = 0;
        // A null or empty path skips the size query and returns "0.00GB".
        String path = StorageUtil.getStoragePath(JNIContext.getInstance().getContext(), false);
        if(TextUtils.isEmpty(path)){
            return "0.00GB";
        }
        File fp = new File(path);
        total = fp.getTotalSpace();
        // Divides bytes by 1024 cubed. For example, 68719476736 bytes gives "64.00GB". The "#.00"
        // pattern always prints two decimals but has no required integer digit, so a total of 0
        // prints ".00GB".
        return new DecimalFormat("#.00", symbols).format(total / 1.073741824E09) + "GB";
    }

    public static String totalStorageGb()
    {
        return formatTotalStorage();
    }
    /**
     * Returns every sensor that SensorManager reports, whatever its type.
     */
    public static List getSensorList2(Context context)
    {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //获取全部传感器
        return sensorManager.getSensorList(Sensor.TYPE_ALL);
    }
    /**
     * Parses the first line of /proc/meminfo, which holds the total in kB, and returns MB. Any
     * exception, including a parse failure, returns 0.
     */
    public static int totalMemoryMb() {
        FileReader fr = null;
        String size;

        try {
            fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr);
            size = br.readLine();
            //解析 /proc/meminfo 中mem的值
            if (size != null) {
                // Splitting "MemTotal:  3867580 kB" on whitespace gives three parts; part 1
                // divided by 1024 is 3776.
                String[] memInfos = size.split("\\s+");
                int memf = Integer.parseInt(memInfos[1]);
                return memf / 1024;
            }

        } catch (Exception e) {
            return 0;
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
    /**
     * Uses the shared instance's sensor-type cache and fills it from the full sensor list on first
     * use, then checks for an accelerometer. The other has* checks share the same cache, so
     * whichever runs first pays for the query.
     */
    public static String hasAccelerometer()
    {
        DeviceInfo2 instance = getInstance(JNIContext.getInstance().getContext());
        if (instance == null) {
            return "N";
        }
        // An empty set counts as unfilled, so a device reporting no sensors queries again on every
        // call and answers "N".
        if (instance.getSensorTypes() == null || instance.getSensorTypes().size() == 0) {
            List sensorList = getSensorList2(JNIContext.getInstance().getContext());
            if (sensorList == null || sensorList.size() == 0) {
                return "N";
            }
            Set sensorTypes = new HashSet();
            for (int k = 0; k < sensorList.size(); k++) {
                // getType returns an int that is boxed to Integer, so the later contains call with
                // an int constant boxes the same way and matches.
                sensorTypes.add(((Sensor) sensorList.get(k)).getType());
            }
            instance.setSensorTypes(sensorTypes);
        }
        return instance.getSensorTypes().contains(Sensor.TYPE_ACCELEROMETER) ? "Y" : "N";
    }
    /**
     * Same cache-then-check steps as hasAccelerometer, testing for a gyroscope.
     */
    public static String hasGyroscope()
    {
        DeviceInfo2 instance = getInstance(JNIContext.getInstance().getContext());
        if (instance == null) {
            return "N";
        }
        if (instance.getSensorTypes() == null || instance.getSensorTypes().size() == 0) {
            List sensorList = getSensorList2(JNIContext.getInstance().getContext());
            if (sensorList == null || sensorList.size() == 0) {
                return "N";
            }
            Set sensorTypes = new HashSet();
            for (int k = 0; k < sensorList.size(); k++) {
                sensorTypes.add(((Sensor) sensorList.get(k)).getType());
            }
            instance.setSensorTypes(sensorTypes);
        }
        return instance.getSensorTypes().contains(Sensor.TYPE_GYROSCOPE) ? "Y" : "N";
    }
    /**
     * Same cache-then-check steps, testing for a magnetic field sensor.
     */
    public static String hasMagnetometer()
    {
        DeviceInfo2 instance = getInstance(JNIContext.getInstance().getContext());
        if (instance == null) {
            return "N";
        }
        if (instance.getSensorTypes() == null || instance.getSensorTypes().size() == 0) {
            List sensorList = getSensorList2(JNIContext.getInstance().getContext());
            if (sensorList == null || sensorList.size() == 0) {
                return "N";
            }
            Set sensorTypes = new HashSet();
            for (int k = 0; k < sensorList.size(); k++) {
                sensorTypes.add(((Sensor) sensorList.get(k)).getType());
            }
            instance.setSensorTypes(sensorTypes);
        }
        return instance.getSensorTypes().contains(Sensor.TYPE_MAGNETIC_FIELD) ? "Y" : "N";
    }
    /**
     * Same cache-then-check steps, testing for the orientation sensor type.
     */
    public static String hasOrientationSensor()
    {
        DeviceInfo2 instance = getInstance(JNIContext.getInstance().getContext());
        if (instance == null) {
            return "N";
        }
        if (instance.getSensorTypes() == null || instance.getSensorTypes().size() == 0) {
            List sensorList = getSensorList2(JNIContext.getInstance().getContext());
            if (sensorList == null || sensorList.size() == 0) {
                return "N";
            }
            Set sensorTypes = new HashSet();
            for (int k = 0; k < sensorList.size(); k++) {
                sensorTypes.add(((Sensor) sensorList.get(k)).getType());
            }
            instance.setSensorTypes(sensorTypes);
        }
        return instance.getSensorTypes().contains(Sensor.TYPE_ORIENTATION) ? "Y" : "N";
    }
    /**
     * Same cache-then-check steps, testing for a pressure sensor.
     */
    public static String hasPressureSensor()
    {
        DeviceInfo2 instance = getInstance(JNIContext.getInstance().getContext());
        if (instance == null) {
            return "N";
        }
        if (instance.getSensorTypes() == null || instance.getSensorTypes().size() == 0) {
            List sensorList = getSensorList2(JNIContext.getInstance().getContext());
            if (sensorList == null || sensorList.size() == 0) {
                return "N";
            }
            Set sensorTypes = new HashSet();
            for (int k = 0; k < sensorList.size(); k++) {
                sensorTypes.add(((Sensor) sensorList.get(k)).getType());
            }
            instance.setSensorTypes(sensorTypes);
        }
        return instance.getSensorTypes().contains(Sensor.TYPE_PRESSURE) ? "Y" : "N";
    }
    /**
     * Returns five strings in a fixed order: width, height, density, xdpi and ydpi. Other helpers
     * read them by index (0 and 1, 2, 3, 4), so changing the order changes what those helpers
     * return. The capacity of 3 grows on demand.
     */
    public static List getDisplayMetricsList(Context context) {
        List result = new ArrayList(3);

        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int ch = metrics.heightPixels;
        int cw = metrics.widthPixels;

        String width = cw + "";
        result.add(width);
        String height = ch + "";
        result.add(height);

        // Float fields are turned into text as Java prints them, for example "2.75".
        String density = "" + metrics.density;
        result.add(density);
        String xdpi = "" + metrics.xdpi;
        result.add(xdpi);
        String ydpi = "" + metrics.ydpi;
        result.add(ydpi);
        return result;

    }
    public static String getXdpiText()
    {
        // Index 3 is xdpi in the list built by getDisplayMetricsList.
        List l = getDisplayMetricsList(JNIContext.getInstance().getContext());
        if (l != null && l.size() > 3) {
            return (String) l.get(3);
        } else {
            return "";
        }
    }
    public static String getYdpiText()
    {
        // Index 4 is ydpi.
        List l = getDisplayMetricsList(JNIContext.getInstance().getContext());
        if (l != null && l.size() > 4) {
            return (String) l.get(4);
        } else {
            return "";
        }

    }
    /**
     * getKernelVersion returns an empty string until this path is set.
     */
    public static void setKernelVersionPath(String value) {
        mkernelVersionPath = value;
    }
    /**
     * get baseband version
     *
     * @return baseband version
     */
    public static String getBasebandVersion()
    {
        // Reads the system property named gsm.version.baseband through SystemPropertiesReflect.
        return SystemPropertiesReflect.getProperty("gsm.version.baseband");
    }

    /**
     * the name of the underlying board, like "goldfish".
     *
     * @return the name of the underlying board, like "goldfish".
     */
    public static String getBoard() {
        return Build.BOARD;
    }

    /**
     * the name of the industrial design.
     *
     * @return the name of the industrial design.
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * either a changelist number, or a label like "M4-rc20".
     *
     * @return version-relevant
     */
    public static String getBuildId() {
        return String.valueOf(Build.ID);
    }

    /**
     * the manufacturer of the product/hardware.
     *
     * @return the manufacturer
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * the end-user-visible name for the end product.
     *
     * @return the end-user-visible name for the end product.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取cpu核数
     */
    public static String getCpuCoreCountText(){
        // Runs a fresh directory scan on each call.
        return String.valueOf(cpuCoreCount());
    }

    /**
     * cpu频率(MHz)
     */
    public static String getCpuFreqRange(){
        // Joins the min and max frequencies. For example, 300 and 2841 give "300-2841MHZ", and a
        // failed read shows as 0 on its side.
        return cpuMinFreqMHz()+"-"+cpuMaxFreqMHz()+"MHZ";
    }
    /**
     * cpu型号
     */
    public static String getCpuHardware(){
        // Index 1 is the Hardware value. When /proc/cpuinfo has no Hardware line that element is
        // null, so this returns null rather than "".
        List l = readCpuInfo();
        if (l != null && l.size() > 1) {
            return (String) l.get(1);
        } else {
            return "";
        }
    }
    /**
     * 处理器架构名
     */
    public  static String getCpuProcessor(){
        // Index 0 is the Processor value, or the model name used in its place. It returns "" only
        // when readCpuInfo itself returns null.
        List l = readCpuInfo();
        if (l != null) {
            return (String) l.get(0);
        } else {
            return "";
        }
    }
    public static ConnectivityManager getConnectivityManager(Context context)
    {
        ConnectivityManager connectivitymanager;
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. An exception is logged
            // and gives null.
            connectivitymanager = (ConnectivityManager) context.getSystemService("connectivity");
        } catch (Exception ex) {
            connectivitymanager = null;
            Logger2.error("AutoNetworkUtil", "Exception={?}", ex);
        }
        return connectivitymanager;
    }
    /**
     * Scans /proc/cpuinfo line by line and keeps the values of lines whose key starts with
     * Processor, Hardware or model name. A later match overwrites an earlier one. The scan stops
     * once both Processor and Hardware are found. Any exception returns null.
     */
    public static List readCpuInfo() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            String path = "/proc/cpuinfo";
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            String text;
            String processor = null;
            String model = null;
            String Hardware = null;
            while ((text = br.readLine()) != null) {
                // The limit of 2 keeps colons inside the value intact. A line without a colon
                // followed by whitespace yields a single-element array, and blank lines then match
                // none of the prefixes.
                String[] array = text.split(":\\s+", 2);
                // The match is case-sensitive and uses startsWith, so "Processor\t" matches, but
                // the per-core lowercase "processor" lines do not.
                if (array[0].startsWith("Processor")) {
                    processor = array[1];
                } else if (array[0].startsWith("Hardware")) {
                    Hardware = array[1];
                } else if (array[0].startsWith("model name")) {
                    model = array[1];
                }
                if (processor != null && Hardware != null) {
                    break;
                }
            }
            List<String> result = new ArrayList<String>( 2);
            // Files that list "model name" instead of "Processor" still fill index 0. If neither
            // appears, index 0 is null.
            if (TextUtils.isEmpty(processor)) {
                processor = model;
            }
            result.add(processor);
            result.add(Hardware);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // br is closed inside the same guard after fr.
            if (fr != null) {
                try {
                    fr.close();
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * From API 30 on, this uses the JNIContext configuration and ignores the context parameter:
     * densityDpi divided by the 160 baseline, so 440 gives 2.75. Below API 30, it uses the default
     * display's metrics through the passed context.
     */
    public static float getDensity(Context context)
    {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
            Configuration configuration = JNIContext.getInstance().getContext().getResources().getConfiguration();
            if (configuration != null) {
                return configuration.densityDpi / 160.0F;
            }
            // A missing configuration gives 0.
            return 0;
        } else
        {
            //获取系统窗口服务
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            //创建DisplayMetrics的默认构造方法
            DisplayMetrics metrics = new DisplayMetrics();

            //获取默认显示设备
            wm.getDefaultDisplay().getMetrics(metrics);//传入metrics，将当前设备信息写入metrics
            return metrics.density;
        }
    }

    public static String getDensityText()
    {
        // Index 2 is the density text, for example "2.75".
        List l = getDisplayMetricsList(JNIContext.getInstance().getContext());
        if (l != null && l.size() > 2) {
            return (String) l.get(2);
        } else {
            return "";
        }
    }
    /**
     * A positive custom density from JNIContext takes precedence over the system value. Otherwise,
     * it follows the same API 30 split as getDensity.
     */
    public static float getDensityDpi(Context context)
    {
        if(JNIContext.getInstance().getCustomDensity()>0)
        {
            return JNIContext.getInstance().getCustomDensity();
        }
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
        {
            // Unlike getDensity, this branch returns the raw densityDpi, for example 440, not the
            // scaled value.
            Configuration configuration = JNIContext.getInstance().getContext().getResources().getConfiguration();
            if (configuration != null) {
                return configuration.densityDpi;
            }
            return 0;
        }
        else
        {
            //获取系统窗口服务
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            //创建DisplayMetrics的默认构造方法
            DisplayMetrics metrics = new DisplayMetrics();

            //获取默认显示设备
            wm.getDefaultDisplay().getMetrics(metrics);//传入metrics，将当前设备信息写入metrics

            // metrics.densityDpi is an int widened to float.
            return metrics.densityDpi;
        }
    }
    /**
     * the name of the overall product.
     *
     * @return the name of the overall product.
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * The static method is synchronized, so the null check and the creation run under the class
     * lock, and the inner block takes that same lock again. Only the first call's context is used;
     * later calls ignore their argument.
     */
    public static synchronized DeviceInfo2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo2.class) {
                instance = new DeviceInfo2(context);
            }
        }

        return instance;
    }

    public DeviceInfo2(Context context) {
        // Keeps the application context rather than the caller's context.
        appContext = context.getApplicationContext();
        if (appContext != null && appContext.getResources() != null) {
            channel = JNIContext.getInstance().getAppVersionName();
        }
    }
    /**
     * 获取底层内核版本号
     */
    public static String getKernelVersion() {
        FileReader fr = null;
        String kernelVersion = null;

        try {
            // Logs the configured path before checking it.
            Logger2.debug("DeviceInfo", "kernel version path {?}",mkernelVersionPath);
            if(TextUtils.isEmpty(mkernelVersionPath)){
                return "";
            }
            // Only the first line of the file is read.
            fr = new FileReader(mkernelVersionPath);
            BufferedReader br = new BufferedReader(fr);
            String temp = br.readLine();
            if (!TextUtils.isEmpty(temp)){
                // indexOf points at the start of "version"; adding 7 passes that word, and the +1
                // below skips the following space. The version is the text up to the next space,
                // so "Linux version 4.19.81 (gcc ...)" gives "4.19.81". If no space follows,
                // substring throws, the error is logged and null is returned.
                int start = temp.indexOf("version") + 7;
                temp = temp.substring(start + 1);
                int end = temp.indexOf(" ");
                kernelVersion = temp.substring(0, end);
            }
            // null when the first line is empty.
            return kernelVersion;
        } catch (Exception e) {
            Logger2.error("DeviceInfo", "getKernelVersion oucur a excetion", e);
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    Logger2.error("DeviceInfo", "getKernelVersion oucur a excetion", e);
                }
            }
        }

        return null;
    }
    /**
     * Same steps as cpuMinFreqMHz, reading cpuinfo_max_freq instead.
     */
    public static int cpuMaxFreqMHz() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            int result = 0;
            String path = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            String text = br.readLine();
            if (!TextUtils.isEmpty(text)) {
                text = text.trim();
                result = Integer.parseInt(text) / 1000;
            }
            return result;
        } catch (FileNotFoundException ef) {
            ef.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return 0;
    }
    public static String totalMemoryText()
    {
        // For example "3776MB", or "0MB" when meminfo cannot be read.
        return totalMemoryMb()+"MB";
    }
    public int getMnc() {
        // Any refresh runs in the background, so this returns the current value at once; an early
        // call can still see -1.
        refreshCellInfoIfStale();
        return this.network_mnc;
    }
    public float getSignalLevel() {
        // getSignalInfo creates the SignalInfo on first use, so these getters never receive null
        // from it.
        return getSignalInfo().level;
    }
    public int getSignalStrengthB()
    {
        return getSignalInfo().secondaryStrength;
    }
    public int getSignalStrengthA() {
        return getSignalInfo().primaryStrength;
    }
    public Set getSensorTypes() {
        return this.mSensorTypes;
    }

    /**
     * Stores values that toBytes2 writes later; nothing here reads the display itself.
     */
    public void setScreenMetrics(int width, int height, int dpi) {
        this.displayWidth = width;
        this.displayHeight = height;
        this.dpi = dpi;
        // 32767 is Short.MAX_VALUE, and toBytes2 writes dpi with shortToBytes; 40000 becomes
        // 32767.
        if (dpi > 32767) {
            this.dpi = 32767;
        }
    }

    /**
     * Maps a TelephonyManager network type code to a name in the static networkTypeName, which all
     * instances share. Codes not listed leave the previous name in place.
     */
    public final void setNetworkTypeName(int type)
    {
        try
        {
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    networkTypeName = "UNKNOWN";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkTypeName = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkTypeName = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkTypeName = "UMTS";
                    break;
                // Code 4 is labelled CDMA.
                case 4:
                    networkTypeName = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkTypeName = "EVDO_0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkTypeName = "EVDO_A";
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkTypeName = "1xRTT";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkTypeName = "HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkTypeName = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkTypeName = "HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkTypeName = "IDEN";
                    break;
            }
        }
        catch (Exception localthrow)
        {

        }
    }
    public void setSensorTypes(Set sensorTypes) {
        this.mSensorTypes = sensorTypes;
    }
    /**
     * Loads the stored start and stop times once, while both are still -1, then writes 0 back to
     * storage so the same values are not read again. commit writes
     * synchronously.
     */
    public final void loadAppStartStop(){
        // A null appContext skips loading. After toBytes2 resets both times to 0, this condition
        // is false, so the stored values are not read again.
        if(appContext != null && a_start ==-1 && a_stop==-1)
        {
            // Reads from the private preferences file named "SharedPreferences"; a missing key
            // reads as 0.
            SharedPreferences settings = appContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            a_start = settings.getInt("AppStartTime", 0);
            a_stop = settings.getInt("AppStopTime", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("AppStartTime", 0);
            editor.putInt("AppStopTime", 0);
            editor.commit();

        }
    }
    public void setDensityValue(float density) {
        this.density = density;
    }
    /**
     * Writes the fields in a fixed order with fixed widths. Signal strengths, mcc, mnc, SDK level
     * and dpi are shorts; sizes, cell ids, cpuCores and times are ints; connection, network and
     * phone types are one byte each. A parser must follow this exact order. If any write throws,
     * the bytes written so far are still returned.
     */
    public final byte[] toBytes2() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(DataConvertUtil.shortToBytes(getSignalStrengthA()));
            stream.write(DataConvertUtil.shortToBytes(getSignalStrengthB()));

            stream.write(DataConvertUtil.intToBytes(displayWidth));
            stream.write(DataConvertUtil.intToBytes(displayHeight));

            // The byte cast keeps only the low 8 bits, so 300 would be written as 44.
            stream.write(DataConvertUtil.byteToBytes((byte) network_connectionType));
            stream.write(DataConvertUtil.byteToBytes((byte) network_networkType));
            stream.write(DataConvertUtil.byteToBytes((byte) network_phoneType));
            stream.write(DataConvertUtil.shortToBytes(network_mcc));
            stream.write(DataConvertUtil.shortToBytes(network_mnc));

            stream.write(DataConvertUtil.intToBytes(network_lac));
            stream.write(DataConvertUtil.intToBytes(network_cid));
            stream.write(DataConvertUtil.intToBytes(network_systemId));
            stream.write(DataConvertUtil.intToBytes(network_networkId));
            stream.write(DataConvertUtil.intToBytes(network_baseStationId));

            stream.write(DataConvertUtil.intToBytes(cpuCores));
            stream.write(DataConvertUtil.shortToBytes(mSysVersionInt));
            // This slot is always the empty string, but it keeps its place in the fixed order.
            stream.write(DataConvertUtil.stringToBytes(""));

            stream.write(DataConvertUtil.stringToBytes(model));
            stream.write(DataConvertUtil.stringToBytes(device));
            stream.write(DataConvertUtil.stringToBytes(manufacturer));
            stream.write(DataConvertUtil.stringToBytes(channel));

            stream.write(DataConvertUtil.intToBytes(a_start));
            stream.write(DataConvertUtil.intToBytes(a_stop));
            stream.write(DataConvertUtil.stringToBytes(this.extra));
            stream.write(DataConvertUtil.shortToBytes(dpi));
            // Clears the times only after a successful write, so the next record carries 0 and
            // loadAppStartStop does not reload them.
            a_start = 0;
            a_stop = 0;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }
    public final void refreshCellInfoIfStale(){
        // Throttles refreshes to one per 10000 ms. The timestamp is updated before scheduling, so
        // callers inside the window do not queue more work. The task updates the shared instance,
        // which may not be this object.
        if (System.currentTimeMillis() - mCellInfoUpdateTime > 10000L) {
            mCellInfoUpdateTime = System.currentTimeMillis();
            ThreadUtils2.execute(new Runnable(){
                @Override
                public void run() {
                    Logger2.debug("DeviceInfo", "updateCellInfo");
                    getInstance(JNIContext.getInstance().getContext()).updateCellInfo();
                }
            });
        }
    }
    public void updateCellInfo()
    {
        try
        {
            // Without an application context, no field is touched.
            if (this.appContext == null)
            {
                return;
            }
            // "phone" is the value of Context.TELEPHONY_SERVICE.
            TelephonyManager tm = (TelephonyManager)this.appContext.getSystemService("phone");
            ConnectivityManager connectivityManager = getConnectivityManager(this.appContext);
            NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, network_connectionType keeps its old value.
            if (networkinfo != null) {
                this.network_connectionType = networkinfo.getType();
            }
            // The type code is also passed on to setNetworkTypeName, which updates the shared
            // name.
            this.network_networkType = tm.getNetworkType();
            setNetworkTypeName(this.network_networkType);
            this.network_phoneType = tm.getPhoneType();
            GsmCellLocation gsmCell;
            // PHONE_TYPE_GSM reports LAC and CID, and
            // PHONE_TYPE_CDMA reports system, network and base-station ids.
            if (this.network_phoneType == TelephonyManager.PHONE_TYPE_GSM)
            {
                gsmCell = (GsmCellLocation)tm.getCellLocation();
                if (gsmCell != null)
                {
                    this.network_lac = gsmCell.getLac();
                    this.network_cid = gsmCell.getCid();
                }
            }
            else if (this.network_phoneType == TelephonyManager.PHONE_TYPE_CDMA)
            {
                CdmaCellLocation cdmaCell = (CdmaCellLocation)tm.getCellLocation();
                if (cdmaCell != null)
                {
                    this.network_systemId = cdmaCell.getSystemId();
                    this.network_networkId = cdmaCell.getNetworkId();
                    this.network_baseStationId = cdmaCell.getBaseStationId();
                }
            }
            // The operator code is a three-digit MCC followed by the MNC, so "46001" gives mcc 460
            // and mnc 1, losing the leading zero.
            String netSet = tm.getNetworkOperator();
            // A three-character code passes this check, but parsing the empty MNC throws. Because
            // the catch comes after mcc is set, mcc is updated and mnc keeps its old value.
            if ((netSet != null) && (!"null".equals(netSet)) && (netSet.length() >= 3))
            {
                this.network_mcc = Integer.parseInt(netSet.substring(0, 3));
                this.network_mnc = Integer.parseInt(netSet.substring(3));
            }
        }
        catch (Exception localthrow) {
            // Any failure, such as a SecurityException from a missing permission, stops the update
            // partway and leaves the fields set so far.
            localthrow.printStackTrace();
        }


    }
    public final SignalInfo getSignalInfo() {
        if (this.signalInfo == null) {
            this.signalInfo = new SignalInfo();
        }

        return this.signalInfo;
    }
    public String getCellKey() {
        // Joins the primary and secondary strengths with '*', so 12 and 3 give "12*3".
        return getSignalStrengthA() + "*" + getSignalStrengthB();
    }

    @Override
    public String toString() {
        // The refresh only schedules background work, so this record may still carry the previous
        // cell values. The start and stop times are loaded before serializing so they go into this
        // record.
        refreshCellInfoIfStale();
        loadAppStartStop();
        return DataConvertUtil.toHexString(toBytes2());
    }

    public int getDisplayHeight() {
        return this.displayHeight;
    }

    public int getDisplayWidth() {
        return this.displayWidth;
    }
}
