/*
 * Supplies device-specific settings and picks the car-service channel from a device identifier.
 * createRealChannelImpl passes getStringValue(15111) to the channel factory. That identifier is
 * derived from the build model, the kernel version parsed from /proc/version and a properties file
 * loaded through initProperties. When nothing is found, it falls back to the superclass value.
 * getBooleanValue and getSatelliteType each override one lookup rule and leave everything else to
 * the superclass.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoAction extends DefaultBaseCommand {

    public DeviceInfoAction() {
        setAgroupDysmorphismInfo(150, 0, 150, 0);
    }

    @Override
    public CarServiceApi createRealChannelImpl() {
        String model = Build.MODEL;
        // One model skips the factory lookup and takes its channel from a dedicated channel class.
        if ("FeigeA950".equals(model)) {
            return new MarginChannel().createRealChannelImpl();
        }
        return ChannelFactory.selectChannel(getStringValue(15111), this);
    }

    @Override
    public boolean getBooleanValue(int id) {
        boolean result = false;
        switch (id) {
            case 10002:
                // Id 10002 reads a persisted system property and defaults to false when it is
                // unset.
                return SystemPropertiesHelper.getBooleanProperty("persist.sys.screen_full", false);
            default:
                result = super.getBooleanValue(id);
                break;
        }
        return result;
    }

    @Override
    public int getSatelliteType(int id) {
        // Ids above 100 select the primary satellite type; ids of 100 or below select the standard
        // one.
        if (id > 100) {
            return SatelliteTypes.primary;
        }
        return SatelliteTypes.standard;
    }

    @Override
    public String getStringValue(int id) {
        String ret = "";
        Properties prop = null;
        switch (id) {
            case 15111:
                String model = Build.MODEL;
                String kernelVersion = getKernelVersion();
                // prop may be null, so every branch below that reads it checks for null first.
                prop = initProperties("xiaojing.properties", JNIContext.getInstance().getApplication().getApplicationContext());

                // Lookup order: one model gets a fixed identifier. Listed special models try the
                // kernel-version key, then the model key. Other devices try the kernel-version
                // key, then getDeviceCustomer with the kernel version, the '_' separator and index
                // 0. Example: a special model whose kernel version has no entry uses its model
                // name as the key.
                if ("FeigeA950".equals(model)) {
                    ret = "C08010017006";
                } else if (isSpecialDevice(model) && prop != null) {
                    if (!TextUtils.isEmpty(kernelVersion)) {
                        ret = prop.getProperty(kernelVersion);
                    }
                    if (TextUtils.isEmpty(ret)) {
                        ret = prop.getProperty(model);
                    }
                } else if (prop != null && !TextUtils.isEmpty(kernelVersion)) {
                    ret = prop.getProperty(kernelVersion);
                    if (TextUtils.isEmpty(ret)) {
                        ret = getDeviceCustomer(kernelVersion, '_', 0, prop);
                    }
                }
                // A null or empty result, or any other id, falls through to the superclass value.
                if (!TextUtils.isEmpty(ret)) {
                    return ret;
                }
                break;
        }
        return super.getStringValue(id);
    }

    /**
     * Exact, case-sensitive membership test against a fixed list of model strings.
     */
    public final boolean isSpecialDevice(String model) {
        return "HlydV96".equals(model) ||
                "HlydV98".equals(model) ||
                "HlydV98P".equals(model) ||
                "HlydV98I".equals(model) ||
                "GsX98".equals(model) ||
                "A800".equals(model) ||
                "FeigeA920".equals(model) ||
                "Plus-4G".equals(model);

    }

    /**
     * 获取内核版本
     */
    public static String getKernelVersion() {
        // Returns null when the file can't be read, when the pattern does not match, or when
        // parsing throws.
        String version = null;
        String procVerStr;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/version"), 256);
            try {
                // Joins the first two lines with a space. If there is no second line, readLine
                // returns null and the joined string ends in "null".
                procVerStr = reader.readLine() + " " + reader.readLine();
            } finally {
                reader.close();
            }

            // Only groups 5 and 6 are captured after the optional SMP and PREEMPT words. Group 5
            // ends at a closing parenthesis and is split on spaces below.
            Pattern p = Pattern.compile(
                    "\\w+\\s+" + /* ignore: Linux */
                            "\\w+\\s+" + /* ignore: version */
                            "([^\\s]+)\\s+" + /* group 1: 2.6.22.5-g8a68ca7 */
                            "\\(([^\\s@]+(?:@[^\\s.]+)?)\\)\\s+" + /* group 2: (user@host) */
                            "\\((?:[^(]*\\([^)]*\\))*[^)]*\\)\\s+" + /* ignore: (gcc ..) */
                            "([^\\s]+)\\s+" + /* group 3: #26 */
                            "(?:SMP\\s+)?" + /* ignore: SMP (optional) */
                            "(?:PREEMPT\\s+)?" + /* ignore: PREEMPT (optional) */
                            "(\\w+\\s+\\w+\\s+\\w+\\s+[^\\s]+\\s+\\w+\\s+\\w+\\s+)"
                            + "(\\w+\\s+\\w+\\s+[^\\s]+\\s[^\\)]+\\))\\s+"
                            + "(.+)");

            Matcher m = p.matcher(procVerStr);
            if (!m.matches()) {
                Logger2.log("TAG_ADAPTER", "Regex did not match on /proc/version: {?}", procVerStr);
            } else if (m.groupCount() < 4) {
                Logger2.log("TAG_ADAPTER", "Regex match on /proc/version only returned {?} {?}", m.groupCount(), " groups");
            } else {
                Logger2.log("TAG_ADAPTER", "get version {?} ", m.group(5));
                String[] split = m.group(5).split(" ");
                // Takes the fourth space-separated token of group 5 and strips its parentheses.
                // Example: "a b c d)" splits into "a", "b", "c" and "d)", which gives "d".
                version = split[3].replace("(", "").replace(")", "");
            }
        } catch (Exception e) {
            // IO errors and parse errors are handled alike, leaving version null.
            Logger2.log("TAG_ADAPTER", "IO Exception when getting kernel version for Device Info " + "screen {?}", e);
        }
        return version;
    }
}
