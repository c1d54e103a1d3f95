/*
 * Supplies default behaviour for a delegate layered on the parent delegate. It pins two
 * configuration keys, exposes a custom ID, and can register a dynamic broadcast receiver between
 * startup and cleanup. The mount angle comes from the parent first, then from the service's JSON,
 * then from a zero default. Below major version 460, state notifications 37 and 38 store the
 * status bar day/night mode in mIsLightSystemUi, and lifecycle value 3 on a day/night-aware
 * activity applies it again. It also finds customer values by cutting a field out of a delimited
 * string and using that field as a key in a properties file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.business.receiver.DynamicReceiverReceiver;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.location.model.LocMountAngle;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePreassembleDelegateImpl extends BaseAssembleDelegateImpl implements SuperCustomIdProvider {
    protected static final String TAG = "BasePreassembleDelegateImpl";
    public BasePreassembleDelegateImpl() {
        Logger.info(TAG, " BasePreassembleDelegateImpl  create");
    }

    /**
     * Created only by registerDynamicReceiver2, so it stays null unless isNeedDynamicBroadcasting
     * returned true at startup.
     */
    private DynamicReceiverReceiver mDynamicReceiverReceiver;

    /**
     * Takes the text between the (index+1)-th and (index+2)-th delimiter and returns the property
     * stored under it. It returns null when the input is empty, the field isn't found, colorProps
     * is null or the value is empty. For "a_b_c_d" with '_' and index 1, start becomes 3, end
     * becomes 5 and the key is "c".
     */
    public String getDeviceCustomer(String input, char delimiter, int index, Properties colorProps) {
        if (!TextUtils.isEmpty(input)) {
            char[] arr = input.toCharArray();
            int start = 0, end = 0, count = 0;
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] == delimiter) {
                    count++;
                }
                // start is set once the delimiter count reaches index+1, and end stops the loop at
                // the next delimiter. A field after the last delimiter never sets end, so the
                // lookup yields null.
                if (count == index + 1 && start == 0) {
                    start = i;
                } else if (count == index + 2) {
                    end = i;
                    break;
                }
            }

            if (start != 0 && end != 0 && start < end) {
                String key = input.substring(start + 1, end);
                Logger.info("jdoe", "getDeviceCustomer:{?}", key);
                if (colorProps != null) {
                    String value = colorProps.getProperty(key);
                    return !TextUtils.isEmpty(value) ? value : null;
                }
            }
        }
        return null;
    }

    /**
     * Loads the asset as a Properties set. Any failure to open or parse it is printed and gives
     * null, which the lookup above treats as no match. The stream is closed in every case.
     */
    public Properties initProperties(String assetsFile, Context context) {
        Properties prop = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetsFile);
            if(inputStream != null){
                prop = new Properties();
                prop.load(inputStream);
            }
        } catch (Exception exx) {
            exx.printStackTrace();
        }finally {
            IoUtils2.closeQuietly(inputStream);
        }
        return prop;
    }

    /**
     * Reloads the properties file from assets on every call, using the shared JNI context.
     */
    public String getDeviceCustomer(String input, char delimiter, int index, String assetsFile) {
        return getDeviceCustomer(input, delimiter, index, initProperties(assetsFile, JNIContext.getInstance().getContext()));
    }

    /**
     * The delegate itself serves as the channel implementation.
     */
    public CarServiceApi createRealChannelImpl() {
        return this;
    }

    /**
     * Returns false here, so startup and cleanup never touch the receiver. The method is not
     * final, so a subclass can turn registration on.
     */
    @Override
    public boolean isNeedDynamicBroadcasting() {
        return false;
    }

    @Override
    public List<String> getDynamicReceiverActionList() {
        return null;
    }

    /**
     * Final, so subclasses can't change it. It reads string key 15111 directly from the parent,
     * bypassing any subclass override of getStringValue.
     */
    @Override
    public final String getSuperCustomID() {
        return super.getStringValue(15111);
    }

    /**
     * Always reports success. A registration failure is only logged inside
     * registerDynamicReceiver2.
     */
    @Override
    public boolean startup() {
        Logger.info(TAG, "isNeedDynamicBroadcasting " + isNeedDynamicBroadcasting());
        if (isNeedDynamicBroadcasting()) {
            registerDynamicReceiver2();
        }
        return true;
    }

    /**
     * Unregisters only when the flag is true and a receiver was created, and always returns true.
     */
    @Override
    public boolean cleanup() {
        if (isNeedDynamicBroadcasting()) {
            if (mDynamicReceiverReceiver != null) {
                mDynamicReceiverReceiver.unregister();
            }
        }
        return true;
    }

    private void registerDynamicReceiver2() {
        try {
            mDynamicReceiverReceiver = new DynamicReceiverReceiver();
            mDynamicReceiverReceiver.register();
        } catch (Exception e) {
            Logger.info(TAG, "ocuur an excepton!", e);
        }
    }

    @Override
    public boolean getSocolEnabled() {
        Logger.info(TAG, "BasePreassembleDelegateImpl getSocolEnabled");
        return false;
    }

    /**
     * Key 10027 is forced to false; every other key comes from the parent.
     */
    @Override
    public boolean getBooleanValue(int key) {
        if (key == 10027) return false;
        else {
            return super.getBooleanValue(key);
        }
    }

    /**
     * Key 10011 is forced to 0; other keys fall through to the parent.
     */
    @Override
    public int getIntValue(int key) {
        if (key == 10011) {
            Logger.info(TAG, "[BasePreassembleDelegateImpl]IS_NEED_OPEN_AGROUP:{?}", 0);
            return 0;
        } else {
            return super.getIntValue(key);
        }
    }

    @Override
    public float getFloatValue(int key) {
        return super.getFloatValue(key);
    }

    @Override
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }

    @Override
    public Map<String, String> getSpecPermissions() {
        return super.getSpecPermissions();
    }

    /**
     * Takes the parent's angle if there is one, otherwise the service's. When both are null it
     * returns zero yaw, pitch and roll marked valid, so this method never returns null.
     */
    @Override
    public LocMountAngle getMountAngleInfo() {
        LocMountAngle info = super.getMountAngleInfo();
        if (info != null) {
            return info;
        }

        info = fetchMountAngleFromService();
        if (info == null) {
            info = new LocMountAngle();
            info.isValid = true;
            info.roll = 0.0D;
            info.yaw = 0.0D;
            info.pitch = 0.0D;
        }
        return info;
    }

    /**
     * Returns null when the service singleton is absent, when the JSON is still empty after up to
     * eleven reads, or when the JSON can't be parsed. The retries run back to back with no delay.
     * Missing keys take org.json defaults: false for hasMountAngle and NaN for each angle.
     */
    public final LocMountAngle fetchMountAngleFromService() {
        if (AmapAutoService.getInstance() == null) {
            return null;
        }

        String json = AmapAutoService.getInstance().getJsonInfo(1073741834);
        Logger.info(TAG, "AmapAutoService getMountAngleInfo json = {?}", json);
        // Retry a few times while the service has no data yet
        if (TextUtils.isEmpty(json)) {
            for (int i = 0; i < 10; i++) {
                json = AmapAutoService.getInstance().getJsonInfo(1073741834);
                if (!TextUtils.isEmpty(json)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Logger.info(TAG, "AmapAutoService getMountAngleInfo end json = {?}", json);
        try {
            JSONObject jo = new JSONObject(json);
            boolean hasMountAngle = jo.optBoolean("hasMountAngle");
            double yawMountAngle = jo.optDouble("yawMountAngle");
            double pitchMountAngle = jo.optDouble("pitchMountAngle");
            double rollMountAngle = jo.optDouble("rollMountAngle");
            LocMountAngle mountAngle = new LocMountAngle();
            mountAngle.isValid = hasMountAngle;
            mountAngle.yaw = yawMountAngle;
            mountAngle.pitch = pitchMountAngle;
            mountAngle.roll = rollMountAngle;
            return mountAngle;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Last mode passed to notifyStatusBarDayNightMode. It starts false and
     * onActivityLifecycleChanged applies it again.
     */
    protected boolean mIsLightSystemUi = false;

    /**
     * Acts only below major version 460 and only for DayNightAwareActivity instances. On lifecycle
     * value 3 it pushes the stored mode to setSystemUiLightMode again.
     */
    @Override
    public void onActivityLifecycleChanged(Activity activity, int lifecycle) {
        super.onActivityLifecycleChanged(activity, lifecycle);
        if (AutoVersion.getMajorVersion() < 460) {
            if ((activity instanceof DayNightAwareActivity)) {
                switch (lifecycle) {
                    case 3:
                        setSystemUiLightMode(0, mIsLightSystemUi);
                        break;
                }
            }
        }
    }

    /**
     * Below major version 460, state 1 asks native code for the day/night mode with -1, while
     * states 37 and 38 set the status bar mode to true and false.
     */
    @Override
    public void notifyAmapAutoState(int state) {
        super.notifyAmapAutoState(state);
        if (AutoVersion.getMajorVersion() < 460) {
            switch (state) {
                case 1:
                    AndroidProtocolExe.nativeRequestDayNightMode(-1);
                    break;
                case 37:
                    notifyStatusBarDayNightMode(true);
                    break;
                case 38:
                    notifyStatusBarDayNightMode(false);
            }
        }
    }

    /**
     * Calls setSystemUiLightMode only when the mode changes, but always records the value so later
     * lifecycle callbacks apply the latest one. Because the field starts false, a first call with
     * false has no visible effect.
     */
    public void notifyStatusBarDayNightMode(boolean isDay) {
        Logger.info(TAG, "notifyStatusBarDayNightMode, isDay={?}", isDay);
        if (mIsLightSystemUi != isDay) {
            setSystemUiLightMode(0, isDay);
        }
        mIsLightSystemUi = isDay;
    }
}
