/*
 * Base adapter for a family of channel variants. createRealChannelImpl picks the concrete
 * implementation in one of two ways. One fixed Build.MODEL goes to the FeigeA950 class; otherwise
 * a channel name comes from getStringValue(15111) and is handed to ChannelInstanceCreater. That
 * name is looked up in a properties file, keyed by Build.MODEL or by a token parsed from
 * /proc/version. startup reads a system property into mIsDysmorphism, which feeds two boolean
 * keys, so those answers depend on startup having run. Satellite PRNs above 100 count as the
 * alternate type.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.config.ChannelInstanceCreater;
import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA950Impl;
import com.autonavi.amapauto.utils.SystemPropertiesUtil;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ChannelValueConstants;
import unnamed.ProjectInteractionImpl;

@ChannelAnnotation("C08010017001")
public class AutoLiteXiaoJingImpl extends DefaultAutoLiteImpl {

    /**
     * Name of the properties file that initProperties loads with mContext for the key 15111
     * lookup.
     */
    private static final String CUSTOMID_PATH = "xiaojing.properties";
    protected static final String FEI_GE_A950 = "FeigeA950";

    /**
     * Stays false until startup reads the system property; boolean keys 15102 and 15119 read it.
     */
    private boolean mIsDysmorphism = false;

    public AutoLiteXiaoJingImpl(Context context) {
        super(context);
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        ProjectInteractionImpl impl;
        if (FEI_GE_A950.equals(Build.MODEL)) {
            // createRealChannelImpl is called on the new instance, so whatever that class returns
            // becomes the result.
            impl = new AutoLiteXJFeiGeA950Impl(mContext).createRealChannelImpl();
        } else {
            // When no properties entry matches, getStringValue falls back to the parent, so name
            // is then the parent's value for 15111.
            String name = getStringValue(15111);
            impl = ChannelInstanceCreater.getChannelInstance(mContext, name, this);
        }
        return impl;
    }

    @Override
    public boolean startup() {

        // The property defaults to true when absent, so mIsDysmorphism becomes true only when
        // persist.sys.full.screen is explicitly false.
        mIsDysmorphism = !SystemPropertiesUtil.getBoolean("persist.sys.full.screen", true);
        return super.startup();
    }

    @Override
    public boolean getBooleanValue(int key) {

        switch (key) {
            case 15102:
                return mIsDysmorphism;
            case 11006:
                return true;
            case 18032:
                return false;
            case 12036:
                return true;
            case 15137:
                return true;
            case 15119:
                // Needs both mIsDysmorphism and persist.sys.screen_full, which defaults to false.
                // This property name differs from the one read in startup.
                return mIsDysmorphism && SystemPropertiesUtil.getBoolean("persist.sys.screen_full", false);
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public int getIntValue(int key) {

        switch (key) {
            case 17009:
                return ChannelValueConstants.NET_DSP;
            case 18020:
                return 50;
            default:
                return super.getIntValue(key);
        }
    }

    @Override
    public String getStringValue(int key) {
        // Lookup order: for models accepted by isCustomerByBuildModel, the /proc/version token is
        // tried first, then Build.MODEL. For other models only the token is used, first as a
        // direct key and then through getDeviceCustomer with '_' and 0. If nothing is found, the
        // parent answers.
        if (key == 15111) {
            Properties properties;
            String uiStyle = "";
            String model = Build.MODEL;
            // getDeviceInfo returns null when /proc/version cannot be read or parsed;
            // TextUtils.isEmpty treats null as empty, so the token lookups are then skipped.
            String productModels = getDeviceInfo();
            properties = initProperties(CUSTOMID_PATH, mContext);
            // Both branches need a non-null properties object; without one, uiStyle stays empty
            // and the parent answers.
            if (isCustomerByBuildModel(model) && properties != null) {
                if (!TextUtils.isEmpty(productModels)) {
                    uiStyle = properties.getProperty(productModels);
                }

                if (TextUtils.isEmpty(uiStyle)) {
                    uiStyle = properties.getProperty(model);
                }
            } else if (properties != null && !TextUtils.isEmpty(productModels)) {
                uiStyle = properties.getProperty(productModels);

                if (TextUtils.isEmpty(uiStyle)) {
                    uiStyle = getDeviceCustomer(productModels, '_', 0, properties);
                }
            }

            // Properties.getProperty returns null for a missing key, and isEmpty covers both null
            // and an empty value.
            if (!TextUtils.isEmpty(uiStyle)) {
                return uiStyle;
            }
        }
        return super.getStringValue(key);
    }

    private boolean isCustomerByBuildModel(String model) {
        // Exact, case-sensitive matches against Build.MODEL.
        return "HlydV96".equals(model)
                || "HlydV98".equals(model)
                || "HlydV98P".equals(model)
                || "HlydV98I".equals(model)
                || "GsX98".equals(model)
                || "A800".equals(model)
                || "FeigeA920".equals(model)
                || "Plus-4G".equals(model);
    }

    @Override
    public int getSatelliteType(int prn) {
        // Any PRN above 100 is the alternate type, and 100 or below is the default. For example,
        // 120 yields ALTERNATE_VALUE and 100 yields DEFAULT_VALUE.
        if (prn > 100) {
            return ChannelValueConstants.ALTERNATE_VALUE;
        }
        return ChannelValueConstants.DEFAULT_VALUE;
    }

    private static String getDeviceInfo() {
        // Group 5 must hold at least four space-separated parts ending at a closing bracket. For
        // example, if group 5 were "a b c (X_Y)", split(" ")[3] gives "(X_Y)" and the brackets are
        // stripped to "X_Y".
        String regex = "\\w+\\s+" +		/* ignore: Linux */
                "\\w+\\s+" +		/* ignore: version */
                "([^\\s]+)\\s+" +	/* group 1: kernel release */
                "\\(([^\\s@]+(?:@[^\\s.]+)?)\\)\\s+" +	/* group 2: user@host */
                "\\((?:[^(]*\\([^)]*\\))*[^)]*\\)\\s+" +	/* ignore: (gcc ..) */
                "([^\\s]+)\\s+" +		/* group 3: build number */
                "(?:SMP\\s+)?" +		/* ignore: SMP */
                "(?:PREEMPT\\s+)?" +		/* ignore: PREEMPT */
                "(\\w+\\s+" +		/* group 4 */
                "\\w+\\s+" +
                "\\w+\\s+" +
                "[^\\s]+\\s+" +
                "\\w+\\s+" +
                "\\w+\\s+)" +
                "(\\w+\\s+" +		/* group 5: its 4th token, without brackets, is returned */
                "\\w+\\s+" +
                "[^\\s]+\\s" +
                "[^\\)]+\\))\\s+" +
                "(.+)";			/* group 6: rest of the line */

        String kernelVersion = null;
        try {
            BufferedReader procVersionReader = new BufferedReader(new FileReader("/proc/version"), 256);
            try {
                // Two lines are joined with one space so the pattern can span both. matches()
                // requires the whole joined text to fit, not just a prefix.
                String procVersionInfo = procVersionReader.readLine() + " " + procVersionReader.readLine();
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(procVersionInfo);

                if (!m.matches()) {
                    Logger.d("TAG_ADAPTER", "Regex did not match on /proc/version: {?}", procVersionInfo);
                } else if (m.groupCount() >= 4) {
                    Logger.d("TAG_ADAPTER", "get version {?} ", m.group(5));
                    // The split is on single spaces, so index 3 is the fourth part. Both brackets
                    // are removed before the value is used as a properties key.
                    return m.group(5).split(" ")[3].replace("(", "").replace(")", "");
                } else {
                    Logger.d("TAG_ADAPTER", "Regex match on /proc/version only returned {?} {?}", m.groupCount(), " groups");
                }
            } finally {
                // The reader is closed whether parsing succeeds or fails. Exceptions from reading,
                // closing or indexing are caught below and only logged.
                procVersionReader.close();
            }
        } catch (Exception e) {
            Logger.d("TAG_ADAPTER", "IO Exception when getting kernel version for Device Info screen {?}", e);
        }
        // kernelVersion is never assigned, so every path except a successful match returns null.
        return kernelVersion;
    }
}
