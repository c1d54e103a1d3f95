/*
 * Device-specific delegate that answers the base class's keyed queries for certain product builds.
 * It reads Build.PRODUCT at construction and uses it to choose how satellite types are mapped. A
 * few keys are overridden with fixed values, a system-property lookup or a settings launch. Any
 * other key is passed to BasePreassembleDelegateImpl.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.autonavi.amapauto.location.model.LocMountAngle;

public class F05InteractionImpl extends BasePreassembleDelegateImpl {
    /**
     * The constructor overwrites this literal with Build.PRODUCT, so it holds only during field
     * initialization. isC40d and isC51em08 compare against the constructor value.
     */
    public String carType = "sabresd_c32";
    /**
     * Taken from JNIContext when the object is constructed, so that application must already exist
     * by then.
     */
    public Context context = JNIContext.getInstance().getApplication().getApplicationContext();

    public F05InteractionImpl() {
        this.carType = Build.PRODUCT;
    }

    // Reads the navigation UUID from the system properties via reflection.
    public final String getUuid() {
        String str;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. An
            // unset property returns the default "unknow", while any reflection failure yields
            // null instead.
            str = (String) cls.getMethod("get", String.class, String.class).invoke(cls, "persist.sys.navi.uuid", "unknow");
        } catch (Exception e) {
            Logger.l("BeiQi_C32B_F05InteractionImpl", "getUuid Exception:" + e.toString());
            str = null;
        }
        Logger.l("BeiQi_C32B_F05InteractionImpl", "getUuid :" + str);
        return str;
    }

    public final boolean isC40d() {
        if ("sabresd_c40d".equals(this.carType)) {
            return true;
        }
        return false;
    }

    public final boolean isC51em08() {
        if ("sabresd_c51em08".equals(this.carType)) {
            return true;
        }
        return false;
    }

    /**
     * First tries the settings package's launch intent. If that package is missing,
     * getLaunchIntentForPackage returns null, putExtra throws, and the catch opens the Wi-Fi
     * settings screen instead. Always returns true; an exception from the fallback start
     * propagates to the caller.
     */
    public final boolean launchSettings() {
        try {
            Intent launchIntentForPackage = this.context.getPackageManager().getLaunchIntentForPackage("com.iflytek.autofly.setting");
            launchIntentForPackage.putExtra("isFromNavi", true);
            this.context.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            // Intent.FLAG_ACTIVITY_NEW_TASK is needed to start an
            // activity from an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10001) {
            return super.getBooleanValue(key);
        }
        return launchSettings();
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        Logger.l("BeiQi_C32B_F05InteractionImpl", "getMountAngleInfo");
        // The mount angles are fixed for every product: valid, yaw 0, pitch -69.5, roll 0.
        LocMountAngle locMountAngle = new LocMountAngle();
        locMountAngle.isValid = true;
        locMountAngle.yaw = 0.0d;
        locMountAngle.pitch = -69.5d;
        locMountAngle.roll = 0.0d;
        Logger.l("BeiQi_C32B_F05InteractionImpl", "getMountAngleInfo locMountAngle : yaw:{?}, pitch:{?}, roll:{?}", 0.0d, Double.valueOf(locMountAngle.pitch), Double.valueOf(locMountAngle.roll));
        return locMountAngle;
    }

    @Override
    public int getSatelliteType(int prn) {
        Logger.l("BeiQi_C32B_F05InteractionImpl", "getSatelliteType prn = {?}, mCarType = {?}", Integer.valueOf(prn), this.carType);
        if (isC40d() || isC51em08()) {
            return super.getSatelliteType(prn);
        }
        if (prn >= 1 && prn <= 32) {
            return SatelliteTypes.GPS;
        }
        if (prn < 211 || prn > 246) {
            return ((prn >= 33 && prn <= 64) || (prn >= 159 && prn <= 163)) ? SatelliteTypes.SBAS : SatelliteTypes.GLONASS;
        }
        return SatelliteTypes.BEIDOU;
    }

    @Override
    public String getStringValue(int i) {
        if (i == 15111) {
            return "C04010226020";
        }
        if (i != 40003) {
            return super.getStringValue(i);
        }
        return getUuid();
    }

    @Override
    public boolean startup() {
        return super.startup();
    }
}
