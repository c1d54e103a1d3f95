/*
 * Resolves a channel ID in the constructor by looking up a prefix of the "rmt_oper" system setting
 * in a properties file. It then chooses either a fixed density or a screen tag built from density
 * and size. Those fields drive the integer and boolean overrides, while a unit whose channel
 * equals CHANNEL_ID_LIANYINGDA mostly keeps the base class behavior. The constructor calls this
 * class's own getStringValue, which reads the inherited mContext, so it has to run after
 * super(context).
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

import java.util.Properties;

public class AutoLiteRuiLianGaoKeInteractionImpl extends BaseAutoliteDelegateImpl {
    private final static String CHANNEL_ID_LIANYINGDA = "C08010011011";
    public static final String CUSTOMID_PATH = "ruiliangaoke.properties";
    /**
     * Channel ID resolved at construction, compared against CHANNEL_ID_LIANYINGDA by the boolean
     * and integer lookups.
     */
    private String mCurrentChannelId;
    /**
     * Non-zero only for channel C08010011009, where it is 165 and takes precedence over the
     * tag-based value for code 18012.
     */
    private int mDpi;

    private final int TAG_SCREEB_ORIGINAL = -1;

    private final static int TAG_SCREEN_1280_400 = 1;
    private final static int TAG_SCREEN_854_480 = 2;
    private final static int TAG_SCREEN_960_540 = 3;
    private final static int TAG_SCREEN_1280_480 = 4;
    private final static int TAG_120_DPI = 5;

    // 需要在init里修改
    private int mCurrentScreenTag = TAG_SCREEB_ORIGINAL;


    public AutoLiteRuiLianGaoKeInteractionImpl(Context context) {
        super(context);
        mCurrentChannelId = getStringValue(15111);
        // This channel skips screen detection, so mCurrentScreenTag stays at the sentinel.
        if ("C08010011009".equals(mCurrentChannelId)) {
            mDpi = 165;
        } else {
            int dpi;
            if (Build.VERSION.SDK_INT > 17) {
                dpi = context.getResources().getConfiguration().densityDpi;
            } else {
                dpi = context.getResources().getDisplayMetrics().densityDpi;
            }

            // A density of 120 wins before any size check, so a 1280 by 400 screen at 120 dpi is
            // tagged TAG_120_DPI.
            if (dpi == 120) {
                mCurrentScreenTag = TAG_120_DPI;
            } else if ((mWidth == 1280 && mHeight == 400) || (mWidth == 1198 && mHeight == 400)) {
                mCurrentScreenTag = TAG_SCREEN_1280_400;
            } else if (mWidth <= 854 && mHeight == 480) {
                mCurrentScreenTag = TAG_SCREEN_854_480;
            } else if (mWidth == 960 && mHeight == 540) {
                mCurrentScreenTag = TAG_SCREEN_960_540;
            } else if (mWidth == 1148 && mHeight == 480) {
                mCurrentScreenTag = TAG_SCREEN_1280_480;
            } else {
                mCurrentScreenTag = TAG_SCREEB_ORIGINAL;
            }
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean result;
        switch (type) {
            case 13081:
                result = true;
                break;
            case 18014:
                // True for every channel except CHANNEL_ID_LIANYINGDA, which defers to the base
                // class.
                if (!CHANNEL_ID_LIANYINGDA.equals(mCurrentChannelId)) {
                    result = true;
                } else {
                    result = super.getBooleanValue(type);
                }
                break;
            default:
                result = super.getBooleanValue(type);
                break;
        }
        return result;
    }

    @Override
    public int getIntValue(int type) {
        int result;
        switch (type) {
            case 18010:
                if (mCurrentScreenTag == TAG_120_DPI) {
                    result = 135;
                } else {
                    result = super.getIntValue(type);
                }
                break;
            case 18012:
                if (CHANNEL_ID_LIANYINGDA.equals(mCurrentChannelId)) {
                    // Returns at once for this channel, ignoring both mDpi and the screen tag.
                    return super.getIntValue(type);
                }
                if (mDpi != 0) {
                    result = mDpi;
                } else {
                    switch (mCurrentScreenTag) {
                        case TAG_SCREEN_1280_400:
                            result = (mIsAutoVersionOne) ? 200 : 180;
                            break;
                        case TAG_SCREEN_854_480:
                            result = 145;
                            break;
                        case TAG_SCREEN_960_540:
                            result = 150;
                            break;
                        case TAG_SCREEN_1280_480:
                            result = 155;
                            break;
                        case TAG_120_DPI: // DPI=120
                            result = 135;
                            break;
                        // Unclassified screens use the current density unchanged, e.g. 240 dpi
                        // yields 240.
                        default:
                            result = mContext.getResources().getDisplayMetrics().densityDpi;
                            break;
                    }
                }
                break;
            default:
                result = super.getIntValue(type);
                break;
        }
        return result;
    }

    @Override
    public String getStringValue(int type) {
        String result;
        switch (type) {
            case 15111:
                String gpsCid = Settings.System.getString(mContext.getContentResolver(), "rmt_oper");
                if (!TextUtils.isEmpty(gpsCid)) {
                    // 取"MP500"之前的部分作为渠道号的查找键
                    int index = gpsCid.indexOf("MP500");
                    // The marker must appear after at least one character, so a missing or leading
                    // "MP500" gives no key; e.g. "X1MP500" looks up key "X1".
                    if (index > 0) {
                        String str = gpsCid.substring(0, index);
                        if (!TextUtils.isEmpty(str)) {
                            // Loaded from CUSTOMID_PATH through the inherited initProperties; a
                            // null result or an empty mapping falls back to the base value.
                            Properties properties = initProperties(CUSTOMID_PATH, mContext);
                            if (properties != null) {
                                result = properties.getProperty(str);
                                if (!TextUtils.isEmpty(result)) {
                                    return result;
                                }
                            }
                        }
                    }
                }

            // Any path in case 15111 that does not return falls through to here, so the base class
            // supplies the channel ID.
            default:
                result = super.getStringValue(type);
                break;
        }

        return result;
    }
}
