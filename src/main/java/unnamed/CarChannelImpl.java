/*
 * Supplies vehicle-specific values by overriding the base delegate's key lookups and hands every
 * key it does not handle to the superclass. getCarCustomId maps the firmware Build.ID to a
 * customer id string. That id decides channel selection through key 15111, whether the system-bar
 * flag is added when an activity starts, and whether satellite numbers are classified by this
 * class's own ranges. startup stores the application Context, and the lookups that open Wi-Fi
 * settings, check connectivity or read the device id need it, so startup has to run before them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

public class CarChannelImpl extends BasePreassembleDelegateImpl {
    /**
     * Assigned only in startup and null until then.
     */
    public Context context;
    /**
     * Set to true only in getCarCustomId, for car type IEV6E with iteration 00001; this class
     * never sets it back to false.
     */
    public boolean useCustomSatelliteType = false;
    @Override
    public CarServiceApi createRealChannelImpl() {
        String channelName = getStringValue(15111);
        return ChannelFactory.selectChannel(channelName, this);
    }

    public final void setDrawsSystemBars(Activity activity) {
        Logger.debug("JiangHuaiBaseImpl", "addFlags FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS");
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }

    /**
     * Recomputed and logged on every call, with no caching. Two whole ids are matched first,
     * ignoring case. Any other id must split on dots into exactly four parts: the third is the car
     * type and the fourth the iteration. An empty id or a different part count is treated as S4.
     * For example, "A.B.S7.00001" gives S7 and then C04010268005, whatever the iteration.
     */
    public final String getCarCustomId() {
        String id = Build.ID;
        Logger.debug("JiangHuaiBaseImpl", "Build.ID={?}" , id);

        String carType;
        String iterationType = "";
        String customId = "";

        if (TextUtils.isEmpty(id)) {
            //无法解析固件ID时按S4处理
            carType = "S4";
        } else {
            if ("JAC_S432".equalsIgnoreCase(id)) {
                customId = "C04010268015";
                return customId;
            }
            if ("S4_06F".equalsIgnoreCase(id)) {
                customId = "C04010268014";
                return customId;
            }

            // String.split takes a regex, so the dot is escaped; without the escape every
            // character would count as a separator.
            String[] idParts = id.split("\\.");
            if (idParts.length == 4) {
                carType = idParts[2];
                iterationType = idParts[3];
            } else {
                //无法解析固件ID时按S4处理
                carType = "S4";
            }
        }

        // String switch matching is case-sensitive, unlike the two whole-id checks above, so "s7"
        // ends up in default.
        switch (carType) {
            case "S4":
                customId = "C04010268004";
                break;
            case "IEVS4":
                customId = "C04010268008";
                break;
            case "S7":
                customId = "C04010268005";
                break;
            case "M432":
                customId = "C04010268006";
                break;
            case "IEVA60":
                customId = "C04010268007";
                break;
            case "0A432":
                customId = "C04010268009";
                break;
            case "0S811":
                customId = "C04010268018";
                break;
            case "0N748":
                customId = "C04010268011";
                break;
            case "iA432":
                customId = "C04010268013";
                break;
            case "000M4":
                customId = "C04010268010";
                break;

            case "P3332":
                customId = "C04010268017";
                break;
            // Types from here on map only when the iteration is exactly "00001"; any other
            // iteration leaves customId as "", and getStringValue(15111) then falls back to the
            // superclass.
            case "1A432":
                if (iterationType.equals("00001")) {
                    customId = "C04010268021";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;
            case "IEV6E":
                if (iterationType.equals("00001")) {
                    customId = "C04010268020";
                    //使用自定义前装卫星
                    useCustomSatelliteType = true;
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;
            case "000S5":
                if (iterationType.equals("00001")) {
                    customId = "C04010268022";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;
            case "0X811":
                if (iterationType.equals("00001")) {
                    customId = "C04010268023";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;
            case "0E50A":
                if (iterationType.equals("00001")) {
                    customId = "C04010268024";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;
            case "000M3":
                if (iterationType.equals("00001")) {
                    customId = "C04010268026";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;

            case "000L6":
                if (iterationType.equals("00001")) {
                    customId = "C04010268025";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;

            case "LE6A6":
                if (iterationType.equals("00001")) {
                    customId = "C04010268028";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;

            case "0S011":
                if ("00001".equals(iterationType)) {
                    customId = "C04010268029";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;

            case "0E10X":
                if (iterationType.equals("00001")) {
                    customId = "C04010268027";
                    break;
                }
                Logger.debug("JiangHuaiBaseImpl", "unknow iterationType {?}", iterationType);
                break;
            // An unknown car type returns the empty string, which callers treat as "no custom id".
            default:
                Logger.debug("JiangHuaiBaseImpl", "unknow carType by:{?}", carType);
                break;
        }
        Logger.debug("JiangHuaiBaseImpl", "Build.ID={?}, carType={?} iterationType={?} customId={?}", Build.ID, carType, iterationType, customId);
        return customId;
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 10021:
                return true;
            case 10001:
                try {
                    Intent wifiIntent = new Intent();
                    wifiIntent.setAction("ACTION_SETTINGS_WIFI_SETTING");
                    // The context comes from JNIContext's application, not from an Activity, so
                    // starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
                    wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    wifiIntent.putExtra("type", 1);
                    context.startActivity(wifiIntent);
                } catch (Exception e) {
                    Logger.error("JiangHuaiBaseImpl", "callSystemNetworkSetting error={?}", e);
                }
                return true;
            case 10022:
                ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing connectivity service or no active network both count as not connected.
                if (connectivityManager == null) {
                    return false;
                }
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return false;
                }
                return activeNetworkInfo.isConnected();
            default:
                return super.getBooleanValue(key);
        }
    }

    /**
     * The switch has only a default branch, so every custom id reads navi_tuid from
     * Settings.System; the computed id only adds a log line. The result can be null when that
     * setting is absent.
     */
    public String getDeviceId() {
        //从系统设置中读取tuid
        String customId = getCarCustomId();

        switch (customId) {
            default:
                String tuid = Settings.System.getString(context.getContentResolver(), "navi_tuid");
                Logger.debug("JiangHuaiBaseImpl", "getDeviceId={?}", tuid);
                return tuid;
        }
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            case 40003:
                return getDeviceId();
            case 15111:
                //增加根据硬件id识别前装的车型
                String result = getCarCustomId();
                if (TextUtils.isEmpty(result)) {
                    result = super.getStringValue(key);
                }
                return result;
            default:
                return super.getStringValue(key);
        }
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 30010:
                return 3;
            case 30011:
                return 4;
            default:
                return super.getIntValue(key);
        }
    }


    @Override
    public int getSatelliteType(int satelliteType) {
        if (!useCustomSatelliteType) {
            return super.getSatelliteType(satelliteType);
        }
        if (satelliteType > 0 && satelliteType <= 64) {
            return SatelliteTypes.GPS;
        } else if (satelliteType >= 65 && satelliteType <= 96) {
            return SatelliteTypes.GLONASS;
        } else if (satelliteType >= 161 && satelliteType <= 197) {
            return SatelliteTypes.BEIDOU;
        } else {
            return SatelliteTypes.OTHER;
        }
    }


    @Override
    public boolean startup() {
        // The context is stored before super.startup runs, so it is already set for anything the
        // superclass startup calls back into.
        context = JNIContext.getInstance().getApplication();
        return super.startup();
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        if (state == 1) {
            String customId = getCarCustomId();
            switch (customId) {
                case "C04010268022":
                case "C04010268027":
                case "C04010268029":
                    setDrawsSystemBars(activity);
                default:
                    break;
            }
        }
    }


}
