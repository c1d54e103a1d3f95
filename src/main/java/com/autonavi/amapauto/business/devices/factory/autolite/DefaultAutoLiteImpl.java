/*
 * Supplies default AutoLite answers by key for int, float, boolean and string queries, and owns a
 * DysmorphismAdapter that follows the Activity lifecycle. Several boolean keys derive from key
 * 15102, which reads the inherited deviceScreenInfo. The two getDeviceCustomer methods cut one
 * field out of oemStr and map it to a customer name through a Properties table.
 */
package com.autonavi.amapauto.business.devices.factory.autolite;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.DysmorphismAdapter;
import com.autonavi.amapauto.business.devices.factory.base.BaseAfterAssembleDelegateImpl;
import com.autonavi.core.utils.Logger;

import java.util.Properties;

import unnamed.DysmorphismAdapter2;

public class DefaultAutoLiteImpl extends BaseAfterAssembleDelegateImpl {
    protected static final String AUTOLITE_GUANWANG_TBT_ACCOUNT = "YOUR_GUANWANG_TBT_ACCOUNT";
    protected static final String AUTOLITE_GUANWANG_TBT_PASSWORD = "YOUR_GUANWANG_TBT_PASSWORD";
    protected static final String AUTOLITE_TBT_ACCOUNT = "YOUR_TBT_ACCOUNT";
    protected static final String AUTOLITE_TBT_PASSWORD = "YOUR_TBT_PASSWORD";
    public static final String AUTOLITE_PKG_NAME = "com.autonavi.amapautolite";
    /**
     * Created once per instance and handed out by getDysmorphismAdapter(), so callers get the same
     * adapter that the lifecycle hooks call.
     */
    private DysmorphismAdapter mDysmorphismAdapter;
    private static final float MARKER_SCALE_RADIO = 1.203f;

    public DefaultAutoLiteImpl(Context context) {
        setContext(context);
        mDysmorphismAdapter = new DysmorphismAdapter(this);
        Logger.logDebug("devuser", " === DefaultAutoLiteImpl ===");
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 12060:
                return 320;
            case 12031:
                return getQuanZhiFps();
            case 18080:
                return 1;
        }
        return super.getIntValue(key);
    }

    @Override
    public float getFloatValue(int key) {
        switch (key) {
            case 12027:
                return 2.0f;
            case 13069:
                return 0.7f;
        }
        return super.getFloatValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 11009:
            case 11021:
            case 11033:
            case 12055:
            case 13068:
            case 13090:
            case 15120:
            case 15121:
            case 15124:
                return true;
            case 11006:
            case 12032:
            case 12035:
                return false;
            case 18007:
                return true;
            case 18035:
                return true;
            case 18058:
                return true;
            case 12036:
            case 12046:
            case 18029:
                return false;
            case 11014:
                // Goes through getBooleanValue(15102) instead of reading deviceScreenInfo
                // directly, so a subclass that overrides 15102 also changes 11014, 12029 and
                // 15134.
                return getBooleanValue(15102);
            case 18064:
                return true;
            case 18033:
                return false;
            case 12029:
                return getBooleanValue(15102);
            case 15102:
                // 15102 reports whether the device is a dysmorphism device and 15119 whether it is
                // currently in that state; both come from the inherited deviceScreenInfo.
                return deviceScreenInfo.isDysmorphismDevice();
            case 15119:
                return deviceScreenInfo.isInDysmorphismState();
            case 15134:
                return getBooleanValue(15102);
        }
        return super.getBooleanValue(key);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // On both create and destroy, the parent's hook runs before the adapter's.
        super.onActivityCreate(activity);
        mDysmorphismAdapter.onActivityCreate(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        super.onActivityDestroy(activity);
        mDysmorphismAdapter.onActivityDestroy(activity);
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            case 18015:
                return AUTOLITE_PKG_NAME;
            case 18069:
                Logger.logDebug("devuser", "AutoLite TBT accout");
                return AUTOLITE_TBT_ACCOUNT;
            case 18107:
                return AUTOLITE_TBT_PASSWORD;
        }
        return super.getStringValue(key);
    }

    @Override
    public DysmorphismAdapter2 getDysmorphismAdapter() {
        return mDysmorphismAdapter;
    }

    public String getDeviceCustomer(String oemStr, char key, int level, String fileName) {
       // Loads the named properties file through the inherited initProperties using mContext, then
       // delegates; if that yields null, the overload below returns null.
       Properties oemProperties= initProperties(fileName, mContext);
       return getDeviceCustomer(oemStr, key, level, oemProperties);
    }

    /**
     * Takes the text between the (level+1)-th and (level+2)-th occurrence of the separator
     * and looks it up in the given properties.
     */
    public String getDeviceCustomer(String oemStr, char key, int level, Properties oemProperties) {
        // Returns null for a null or empty string, when the wanted separators are missing, when
        // the properties are null, or when the mapped value is null or empty.
        if (!TextUtils.isEmpty(oemStr)) {
            char[] oemChar = oemStr.toCharArray();
            // sign counts the separators seen so far; startIndex and endIndex hold the positions
            // of the (level+1)-th and (level+2)-th separators, with 0 meaning not yet found.
            int sign = 0;
            int startIndex = 0;
            int endIndex = 0;
            for (int i = 0; i < oemChar.length; i++) {
                if (oemChar[i] == key) {
                    sign++;
                }
                // Example: oemStr "a_b_c_d", key '_', level 1: sign reaches 2 at index 3, so
                // startIndex is 3, and reaches 3 at index 5, so endIndex is 5 and the loop stops.
                // The startIndex check keeps the first match, because sign is still 2 at index 4.
                if (sign == level + 1 && !(startIndex != 0)) {
                    startIndex = i;
                } else if (sign == level + 2) {
                    endIndex = i;
                    break;
                }
            }
            if (startIndex != 0 && endIndex != 0 && startIndex < endIndex) {
                // Skips the separator itself: in the example, substring(4, 5) gives "c", which is
                // then looked up as a property key.
                String key1 = oemStr.substring(startIndex + 1, endIndex);
                Logger.logDebug("devuser", "getDeviceCustomer:{?}", key1);
                if (oemProperties != null) {
                    String customer = oemProperties.getProperty(key1);
                    if (!TextUtils.isEmpty(customer)) {
                        return customer;
                    }
                }
            }
        }
        return null;
    }
}
