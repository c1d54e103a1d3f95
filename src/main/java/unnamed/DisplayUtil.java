package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Display helpers: the app's context, density conversions, and the app's own screen density.
 * The app may draw with a density of its own (a rate of the system's): the rate is saved once the
 * first screen is laid out and applied to each activity before it creates its views.
 */
public final class DisplayUtil {

    private static final String PREFS = "display";
    private static final String KEY_DENSITY_DPI_RATE = "app_density_dpi_rate";

    private DisplayUtil() {
    }

    public static Context getAppContext() {
        return AppContextHolder2.getContext();
    }

    /** Same as getAppContext. */
    public static Context getContext() {
        return AppContextHolder2.getContext();
    }

    /** The pixels of dp density-independent pixels on the context's screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Saves the rate of the density the view is laid out with to the system's density, so later
     * activities are set up with the same density.
     */
    public static void saveAppDensityDpiRate(View view, Context context) {
        int systemDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        int viewDpi = view.getResources().getDisplayMetrics().densityDpi;
        if (systemDpi <= 0 || viewDpi <= 0) {
            return;
        }
        prefs(context).edit().putFloat(KEY_DENSITY_DPI_RATE, viewDpi / (float) systemDpi).apply();
    }

    /**
     * Gives the activity the app's density (the saved rate of the system's); without a saved
     * rate the activity keeps the system's density.
     */
    public static void setupDensity(Activity activity) {
        float rate = prefs(activity).getFloat(KEY_DENSITY_DPI_RATE, 1f);
        if (rate == 1f || rate <= 0f) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.densityDpi = (int) (system.densityDpi * rate);
        metrics.density = metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        metrics.scaledDensity = metrics.density * (system.scaledDensity / system.density);
    }

    // ---- the device's hardware, for the statistics of the main map

    /**
     * The processor and the hardware names from /proc/cpuinfo (index 0 processor, 1 hardware; an
     * entry is "" when the file lacks it), or null when the file cannot be read.
     */
    public static List<String> getCpuInfo() {
        String processor = "";
        String hardware = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (processor.isEmpty() && (key.equals("Processor") || key.equalsIgnoreCase("model name"))) {
                    processor = value;
                } else if (hardware.isEmpty() && key.equalsIgnoreCase("Hardware")) {
                    hardware = value;
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(reader);
        }
        List<String> info = new ArrayList<>(2);
        info.add(processor);
        info.add(hardware);
        return info;
    }

    /** The number of processor cores. */
    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest (max true) or lowest frequency of the first core in MHz, 0 when unknown. */
    public static long getCpuFreq(boolean max) {
        String file = "/sys/devices/system/cpu/cpu0/cpufreq/" + (max ? "cpuinfo_max_freq" : "cpuinfo_min_freq");
        String khz = readFirstLine(file);
        if (khz == null) {
            return 0;
        }
        try {
            return Long.parseLong(khz.trim()) / 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The device's memory in MB (MemTotal of /proc/meminfo), 0 when unknown. */
    public static long getMemorySize() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
                    return Long.parseLong(kb) / 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        } finally {
            closeQuietly(reader);
        }
        return 0;
    }

    /** The size of the external storage in MB, 0 when there is none. */
    public static long getSdcardSize() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !dir.exists()) {
            return 0;
        }
        StatFs stat = new StatFs(dir.getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong() / (1024 * 1024);
    }

    /** The screen's width and height in pixels (as text) and its density. */
    public static List getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        List<Object> resolution = new ArrayList<>(3);
        resolution.add(String.valueOf(metrics.widthPixels));
        resolution.add(String.valueOf(metrics.heightPixels));
        resolution.add(Float.valueOf(metrics.density));
        return resolution;
    }

    /** The sensors of the device (empty when there is no sensor service). */
    public static List<Sensor> getSensorList(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return Collections.emptyList();
        }
        return manager.getSensorList(Sensor.TYPE_ALL);
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    private static void closeQuietly(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
