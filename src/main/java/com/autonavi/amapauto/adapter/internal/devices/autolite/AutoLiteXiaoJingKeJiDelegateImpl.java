/*
 * Adapts the base autolite delegate for one device family, keyed by a channel id and the Build
 * model. The constructor fetches the channel id once through getStringValue(15111), which hands
 * the kernel build text from /proc/version and a properties file name to getDeviceCustomer. It
 * also registers a split-window broadcast receiver, which cleanup unregisters, and reads a system
 * property into the dysmorphic flag. The getters combine the channel id, Build.MODEL,
 * mIsAutoVersionOne and that flag to answer screen and satellite codes, and defer everything else
 * to the base class.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;
import com.qinggan.os.SystemProperties;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LocationConstants;
import unnamed.Logger;

public class AutoLiteXiaoJingKeJiDelegateImpl extends BaseAutoliteDelegateImpl {

    private boolean mIsDysmorphism = false;

    public static final String XIAN_FENG = "C08010017004";

    public static final String V98 = "HlydV98";
    public static final String V99 = "HlydV99";
    public static final String V76 = "HlydV9M";
    public static final String FEI_GE_A950 = "FeigeA950";
    public static final String EXTENAL_CUSTOM_ID_DYSMORPHISM = "C08010017005";
    private static final String ACTION_SPLIT_WINDOW_HAS_CHANGED = "android.intent.action.SPLIT_WINDOW_HAS_CHANGED";
    private static final String EXTRA_IS_FULL = "full";

    /**
     * Cached at construction. Every channel check calls equals on a constant with this value, so
     * an absent id simply matches no channel.
     */
    private String mCurrentChannelId;

    private static final String CUSTOMID_PATH = "xiaojing.properties";
    private static final String TAG = AutoLiteXiaoJingKeJiDelegateImpl.class.getSimpleName();

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (ACTION_SPLIT_WINDOW_HAS_CHANGED.equals(intent.getAction())) {
                }
            }
        }
    };

    public AutoLiteXiaoJingKeJiDelegateImpl(Context context) {
        super(context);
        // The overridden getStringValue is used here, so the channel id is known before any getter
        // compares against it.
        mCurrentChannelId = getStringValue(15111);
        mContext.registerReceiver(
                mBroadcastReceiver,
                new IntentFilter(ACTION_SPLIT_WINDOW_HAS_CHANGED));
        // A missing persist.sys.full.screen property reads as true, so the dysmorphic flag is set
        // only when the property is explicitly false.
        mIsDysmorphism = !SystemProperties.getBoolean("persist.sys.full.screen", true);
    }

    /**
     * The receiver is registered once, in the constructor, so cleanup must run at most once;
     * unregistering a receiver that is no longer registered throws.
     */
    @Override
    public boolean cleanup() {
        mContext.unregisterReceiver(mBroadcastReceiver);
        return super.cleanup();
    }

    private boolean checkIsFeiGeA700orA900() {

        return "C08010034001".equals(mCurrentChannelId) || checkIsFeiGeA900();
    }

    private boolean checkIsFeiGeA900() {

        return ("C08010034002".equals(mCurrentChannelId) || "C08010017006".equals(mCurrentChannelId));
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean value = false;
        switch (type) {
            case 12034:
                value = false;
                break;
            // True for the A700/A900 channels and for the dysmorphism channel id; other channels
            // follow the system-property flag.
            case 18014:
                if (checkIsFeiGeA700orA900()) {
                    value = true;
                } else if (EXTENAL_CUSTOM_ID_DYSMORPHISM.equals(mCurrentChannelId)) {
                    value = true;
                } else {
                    value = mIsDysmorphism;
                }
                break;
            case 15102:
                value = mIsDysmorphism;
                break;
            // True only when both the dysmorphic flag and persist.sys.screen_full are set; a
            // missing property reads as false.
            case 15119:
                if (mIsDysmorphism
                        && SystemProperties.getBoolean("persist.sys.screen_full", false)) {
                    value = true;
                } else {
                    value = false;
                }
                break;
            case 18032:
                if (checkIsFeiGeA700orA900()) {
                    value = true;
                } else {
                    value = false;
                }
                break;
            // Only the FEI_GE_A950 model forces true; other models ask the base class.
            case 15122:
                if (FEI_GE_A950.equals(Build.MODEL)) {
                    value = true;
                } else {
                    value = super.getBooleanValue(type);
                }
                break;
            default:
                value = super.getBooleanValue(type);
                break;
        }
        return value;
    }

    @Override
    public int getIntValue(int type) {
        int value = 0;
        switch (type) {
            // Models other than V98, V99 and FEI_GE_A950 get 0 here, because these codes are never
            // passed to the base class.
            case 15100:
            case 15101:
                if (V98.equals(Build.MODEL)) {
                    value = 110;
                } else if ((FEI_GE_A950.equals(Build.MODEL))
                        || (V99.equals(Build.MODEL))) {
                    value = 150;
                }
                break;
            case 17009:
                value = LocationConstants.SATELLITE_TYPE_CUSTOM;
                break;
            // The checks run in order. The A900 channels give 240 or 260 depending on
            // mIsAutoVersionOne, and channel C08010034001 gives 135. The dysmorphism channel gives
            // 240 with mIsAutoVersionOne, and otherwise 180 for V98, 160 for V76 and 210 for other
            // models. All other channels defer. For example, a V76 model on the dysmorphism
            // channel without version one gets 160.
            case 18012: {
                if (checkIsFeiGeA900()) {
                    if (mIsAutoVersionOne) {
                        value = 240;
                    } else {
                        value = 260;
                    }
                } else if ("C08010034001".equals(mCurrentChannelId)) {
                    value = 135;
                } else if (EXTENAL_CUSTOM_ID_DYSMORPHISM.equals(mCurrentChannelId)) {
                    if (mIsAutoVersionOne) {
                        value = 240;
                    } else {
                        if (V98.equals(Build.MODEL)) {
                            value = 180;
                        } else if (V76.equals(Build.MODEL)) {
                            value = 160;
                        } else {
                            value = 210;
                        }
                    }
                } else {
                    value = super.getIntValue(type);
                }
            }
            break;
            default:
                value = super.getIntValue(type);
                break;
        }
        return value;
    }

    @Override
    public String getStringValue(int type) {
        String value = "";
        switch (type) {
            // With no break, an empty or null result from getDeviceCustomer falls through into
            // default, so the base class supplies the id instead.
            case 15111: {
                value = getDeviceCustomer(getDeviceInfo(), '_', 0, CUSTOMID_PATH);
                if (!TextUtils.isEmpty(value)) {
                    break;
                }
            }
            default:
                value = super.getStringValue(type);
                break;
        }
        return value;
    }

    @Override
    public float getFloatValue(int type) {
        float value = 0.0F;
        switch (type) {
            case 12026: {
                // 0.7 requires all three conditions: the dysmorphism channel, mIsAutoVersionOne
                // unset, and the V98 model.
                if (EXTENAL_CUSTOM_ID_DYSMORPHISM.equals(mCurrentChannelId) && (!mIsAutoVersionOne) && V98.equals(Build.MODEL)) {
                    value = 0.7f;
                } else {
                    value = super.getFloatValue(type);
                }
            }
            break;

            default: {
                value = super.getFloatValue(type);
            }
            break;
        }
        return value;
    }


    @Override
    public int getSatelliteType(int flag) {
        // Any flag above 100 counts as the second satellite type; there is no upper bound on the
        // range.
        if (flag > 100) {
            return LocationConstants.SATELLITE_TYPE_SECOND;
        } else {
            return LocationConstants.SATELLITE_TYPE_DEFAULT;
        }
    }

    /**
     * 读取 /proc/version，返回编译信息（group 5）中的第四段
     */
    private static String getDeviceInfo() {
        // The pattern is compiled on every call, and matches() below requires it to cover the
        // whole text, so any extra or missing field makes the lookup fail.
        Pattern PROC_VERSION_REGEX = Pattern.compile("\\w+\\s+" + /* ignore: Linux */
                "\\w+\\s+" + /* ignore: version */
                "([^\\s]+)\\s+" + /* group 1: kernel release */
                "\\(([^\\s@]+(?:@[^\\s.]+)?)\\)\\s+" + /* group 2: user@host */
                "\\((?:[^(]*\\([^)]*\\))*[^)]*\\)\\s+" + /* ignore: (gcc ..) */
                "([^\\s]+)\\s+" + /* group 3: build number */
                "(?:SMP\\s+)?" + /* ignore: SMP */
                "(?:PREEMPT\\s+)?" + /* ignore: PREEMPT */
                "(\\w+\\s+" +
                "\\w+\\s+" +
                "\\w+\\s+" +
                "[^\\s]+\\s+" +
                "\\w+\\s+" +
                "\\w+\\s+" +
                ")" + /* group 4: date */
                "(\\w+\\s+" +
                "\\w+\\s+" +
                "[^\\s]+\\s[^\\)]+" +
                "\\))\\s+" + /* group 5 */
                "(.+)"); /* group 6 */

        try {
            final int bufferSize = 256;
            BufferedReader br = new BufferedReader(
                    new FileReader("/proc/version"), bufferSize);
            String rawversion;
            // The two lines are joined with a space. If there is no second line, the text null is
            // appended, and the trailing group 6 absorbs it.
            try {
                rawversion = br.readLine();
                rawversion += " " + br.readLine();
            } finally {
                br.close();
            }
            Matcher m = PROC_VERSION_REGEX.matcher(rawversion);
            // A mismatch or any exception is logged and the method returns null. split(" ")[3]
            // throws when group 5 has fewer than four words, and the catch turns that into null as
            // well.
            if (!m.matches()) {
                Logger.log("TAG_ADAPTER", "Regex did not match on /proc/version: {?}", new Object[]{rawversion});
            } else if (m.groupCount() < 4) {
                Logger.log("TAG_ADAPTER", "Regex match on /proc/version only returned {?} {?}", new Object[]{m.groupCount(), " groups"});
            } else {
                Logger.log("TAG_ADAPTER", "get version {?} ", new Object[]{m.group(5)});
                return m.group(5).split(" ")[3].replace("(", "").replace(")", "");
            }
        } catch (Exception e) {
            Logger.log("TAG_ADAPTER", "IO Exception when getting kernel version for Device Info screen {?}", new Object[]{e});
        }
        return null;
    }
}
