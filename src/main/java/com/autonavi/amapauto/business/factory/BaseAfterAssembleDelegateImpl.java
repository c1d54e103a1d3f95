/*
 * Answers typed channel settings by overriding the base delegate's getters. Integer keys 30001 to
 * 30004 come from a stored four-value DysmorphismInfo when one has been set, keys 10011 and 10027
 * return fixed results, and every other key falls through to the superclass. The setters must run
 * before the getters for those overrides to apply; until then both DysmorphismInfo fields stay
 * null. A separate helper takes one segment of a delimited name and looks it up in a Properties
 * file read from the app's assets.
 */
package com.autonavi.amapauto.business.factory;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.business.adapterinfo.model.AutoAdapterInfo;
import com.autonavi.amapauto.business.adapterinfo.model.IAdpaterInfoPathGetter;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.InputStream;
import java.util.Properties;

import unnamed.AppHolder;
import unnamed.DysmorphismInfo;
import unnamed.IChannel;

public class BaseAfterAssembleDelegateImpl extends BaseAssembleDelegateImpl implements IAdpaterInfoPathGetter, IFactoryChannelInterface {
    public static final String ADAPTER_INFO_DEFAULT_PATH = "/system/etc/AutoAdapterInfo";
    public static final String TAG = "BaseAfterAssembleDelegateImpl";
    public DysmorphismInfo mChannelDysmorphismInfo;
    /**
     * The context is taken from AppHolder when each instance is built, not when a method is
     * called.
     */
    public Context mContext = AppHolder.getInstance().getContext();
    public DysmorphismInfo mSystemConfigDysmorphismInfo;

    public BaseAfterAssembleDelegateImpl() {
    }

    @Override

    public float getFloatValue(int key) {
        return super.getFloatValue(key);
    }

    @Override

    public int getIntValue(int key) {
        // Key 10011 always gives 0 and is logged without asking the superclass. Keys 30001 to
        // 30004 map to value1 to value4 and fall back to the superclass while no channel info is
        // stored.
        if (key != 10011) {
            switch (key) {
                case 30001:
                    return this.mChannelDysmorphismInfo != null ? this.mChannelDysmorphismInfo.getValue1() : super.getIntValue(key);
                case 30002:
                    return this.mChannelDysmorphismInfo != null ? this.mChannelDysmorphismInfo.getValue2() : super.getIntValue(key);
                case 30003:
                    return this.mChannelDysmorphismInfo != null ? this.mChannelDysmorphismInfo.getValue3() : super.getIntValue(key);
                case 30004:
                    return this.mChannelDysmorphismInfo != null ? this.mChannelDysmorphismInfo.getValue4() : super.getIntValue(key);
                default:
                    return super.getIntValue(key);
            }
        }
        Logger.d(TAG, "[BaseAfterAssembleDelegateImpl]IS_NEED_OPEN_AGROUP:{?}", Integer.valueOf(0));
        return 0;
    }

    @Override

    public String getStringValue(int key) {
        return super.getStringValue(key);
    }

    @Override

    public boolean getBooleanValue(int key) {
        // Only key 10027 is fixed to false here.
        if (key != 10027) {
            return super.getBooleanValue(key);
        }
        return false;
    }

    @Override
    public final String getSuperCustomID() {
        // Calls the superclass directly, so a subclass override of getStringValue cannot change
        // key 15111. The method itself is final.
        return super.getStringValue(15111);
    }

    @Override
    public String getAdapterInfoPath() {
        return ADAPTER_INFO_DEFAULT_PATH;
    }

    public final void setDysmorphismInfo(int value1, int value2, int value3, int value4) {
        // Stores only if at least one value is positive. For example, (0,0,5,0) replaces the info,
        // but (0,0,0,0) or all negatives keep the earlier info, or null, so getIntValue keeps
        // deferring to the superclass.
        if (value1 > 0 || value2 > 0 || value3 > 0 || value4 > 0) {
            this.mChannelDysmorphismInfo = new DysmorphismInfo(value1, value2, value3, value4);
        }
    }

    public final void setAdapterInfo(AutoAdapterInfo info) {
        if (info != null && info.getDysmorphismInfo() != null) {
            // A null info or null nested info leaves the previous system value unchanged.
            this.mSystemConfigDysmorphismInfo = new DysmorphismInfo(info.getDysmorphismInfo());
        }
    }

    @Override

    public DysmorphismInfo getSystemDysmorphismInfo() {
        return this.mSystemConfigDysmorphismInfo;
    }

    @Override
    public boolean getSocolEnabled() {
        Logger.d(TAG, "BaseAfterAssembleDelegateImpl getSocolEnabled");
        return false;
    }

    public IChannel createRealChannelImpl() {
        return this;
    }

    public String getDeviceCustomer(String cusName, char ch, int index, String fileName) {
        // Reloads the properties file from the assets on every call.
        return getDeviceCustomer(cusName, ch, index, initProperties(fileName, AppHolder.getInstance().getContext().getApplicationContext()));
    }

    // Takes the text between the (index + 1)-th and (index + 2)-th separator and looks it up in the properties.
    public String getDeviceCustomer(String cusName, char ch, int index, Properties properties) {
        if (TextUtils.isEmpty(cusName)) {
            return null;
        }
        char[] chars = cusName.toCharArray();
        int subStart = 0;
        int subEnd = 0;
        int count = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ch) {
                count++;
            }
            // For example, with "a_b_c_d", '_' and index 0, the separators sit at 1, 3 and 5.
            // subStart becomes 1 and subEnd becomes 3, so the substring is "b".
            if (count == index + 1 && subStart == 0) {
                subStart = i;
            }
            if (count == index + 2) {
                subEnd = i;
                break;
            }
        }
        // Null when fewer than index + 2 separators are found, since subEnd then stays 0.
        if (subStart == 0 || subEnd == 0 || subStart >= subEnd) {
            return null;
        }
        String sourceStr = cusName.substring(subStart + 1, subEnd);
        Logger.d("jdoe", "getDeviceCustomer:{?}", sourceStr);
        if (properties == null) {
            return null;
        }
        String customer = properties.getProperty(sourceStr);
        // A missing key and a blank value both give null, so callers cannot tell them apart.
        if (TextUtils.isEmpty(customer)) {
            return null;
        }
        return customer;
    }

    public Properties initProperties(String fileName, Context context) {
        Properties properties = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            if (is != null) {
                properties = new Properties();
                properties.load(is);
            }
            IOUtils.closeQuietly(is);
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(is);
            return properties;
        } catch (Throwable th) {
            IOUtils.closeQuietly(is);
            throw th;
        }
    }
}
