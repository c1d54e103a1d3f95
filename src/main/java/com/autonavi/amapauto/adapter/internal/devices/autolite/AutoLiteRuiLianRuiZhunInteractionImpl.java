/*
 * Adapts the base autolite delegate to one device family by classifying the screen once in the
 * constructor and answering configuration lookups from that result. A system setting can mark the
 * screen as dysmorphic. Otherwise width, height and density pick one of four screen tags, or the
 * tag stays at its original value. The boolean, int and float getters switch on a numeric type
 * code and answer the codes they handle from the tag or the dysmorphic flag; other codes go to the
 * base class. setDysmorphismState writes the navigation-bar setting that getBooleanValue reads
 * back for code 15119.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

public class AutoLiteRuiLianRuiZhunInteractionImpl extends BaseAutoliteDelegateImpl {

    /**
     * Sentinel tag kept when the constructor matches no known screen; the getters' default
     * branches handle it, and a dysmorphic screen always keeps it.
     */
    private final int TAG_SCREEB_ORIGINAL = -1;

    private static final int TAG_SCREEN_1280_400_160 = 1;
    private static final int TAG_SCREEN_1280_400_120 = 2;
    private static final int TAG_SCREEN_1280_480 = 3;//1280*480
    private static final int TAG_SCREEN_854_480 = 4;//854*480

    private int mCurrentScreenTag = TAG_SCREEB_ORIGINAL;
    private boolean mIsDysmorphism = false;

    public AutoLiteRuiLianRuiZhunInteractionImpl(Context context){
        super(context);
        // Any rmt_oper value containing 972 marks the screen dysmorphic and skips size
        // classification entirely; a missing or empty value falls through to the size checks.
        String rmt_oper = Settings.System.getString(mContext.getContentResolver(), "rmt_oper");
        if (!TextUtils.isEmpty(rmt_oper) && rmt_oper.contains("972")) {
            mIsDysmorphism = true;
        } else {
            // Examples: 854x480 gives the 854x480 tag, while 800x600 keeps the original tag
            // because its height exceeds 480. 1280x400 at 160 dpi gives the 160 tag, and at any
            // other density the 120 tag. A 1280-wide screen with any height other than 400, such
            // as 720, gives the 1280x480 tag.
            if (mWidth < 900) {
                if (mHeight <= 480) {
                    mCurrentScreenTag = TAG_SCREEN_854_480;
                }
            } else {
                if (mHeight == 400) {
                    int density;
                    // Density is read from the Configuration on API levels above JELLY_BEAN_MR1
                    // and from DisplayMetrics otherwise.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        density = context.getResources().getConfiguration().densityDpi;
                    } else {
                        density = context.getResources().getDisplayMetrics().densityDpi;
                    }
                    if (density == 160) {
                        mCurrentScreenTag = TAG_SCREEN_1280_400_160;
                    } else {
                        mCurrentScreenTag = TAG_SCREEN_1280_400_120;
                    }
                } else {
                    mCurrentScreenTag = TAG_SCREEN_1280_480;
                }
            }
        }
    }

    /**
     * Only dysmorphic screens write the setting: 2 when enabled and 1 when disabled, which code
     * 15119 reads back. Any exception from the write is swallowed.
     */
    @Override
    public void setDysmorphismState(Activity activity, boolean enable) {
        try {
            if (mIsDysmorphism) {
                if (enable) {
                    Settings.System.putInt(mContext.getContentResolver(), "navi_bar_status", 2);
                } else {
                    Settings.System.putInt(mContext.getContentResolver(), "navi_bar_status", 1);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean value = true;
        switch (type) {
            // Code 18014 is false only for the two 480-high tags; both 400-high tags and the
            // unclassified original tag give true.
            case 18014: {
                switch (mCurrentScreenTag) {
                    case TAG_SCREEN_1280_400_160: {
                        value = true;
                    }
                    break;
                    case TAG_SCREEN_1280_400_120: {
                        value = true;
                    }
                    break;
                    case TAG_SCREEN_1280_480:
                    case TAG_SCREEN_854_480: {
                        value = false;
                    }
                    break;
                    default: {
                        value = true;
                    }
                    break;
                }
            }
            break;
            case 15102: {
                value = mIsDysmorphism;
            }
            break;
            case 12029: {
                value = mIsDysmorphism;
            }
            break;
            // True only on a dysmorphic screen whose navi_bar_status is 2. An unset setting reads
            // as 2, so it counts as enabled until setDysmorphismState(false) writes 1.
            case 15119: {
                if ((!mIsDysmorphism) || (Settings.System.getInt(mContext.getContentResolver(), "navi_bar_status", 2) != 2)) {
                    value = false;
                }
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
            case 15100:
                value = 200;
                break;
            case 15101:
                value = 200;
                break;
            // Only the 1280x400 tag at a density other than 160 returns 160; every other tag
            // returns 0 without consulting the base class.
            case 18010: {
                switch (mCurrentScreenTag) {
                    case TAG_SCREEN_1280_400_120: {
                        value = 160;
                    }
                    break;
                    default:
                        value = 0;
                        break;
                }
            }
            break;
            case 18012: {
                //是否是异型屏
                if (mIsDysmorphism) {
                    value = 170;
                } else {
                    // A dysmorphic screen never reaches this switch; for the 1280x400 screen at
                    // 160 dpi, mIsAutoVersionOne chooses 183 over 215.
                    switch (mCurrentScreenTag) {
                        case TAG_SCREEN_1280_400_160:
                            if (mIsAutoVersionOne) {
                                value = 183;
                            } else {
                                value = 215;
                            }
                            break;
                        case TAG_SCREEN_1280_400_120: {
                            value = 130;
                        }
                        break;
                        case TAG_SCREEN_854_480:
                        case TAG_SCREEN_1280_480: {
                            value = 160;
                        }
                        break;
                        // An unclassified screen uses its own densityDpi plus 10, for example 240
                        // becomes 250.
                        default: {
                            value = mContext.getResources().getDisplayMetrics().densityDpi + 10;
                        }
                        break;
                    }
                }
            }
            break;
            case 18025:
                // Minimum AudioTrack buffer size in bytes for a 16000 Hz sample rate; a negative
                // error result from the platform is returned unchanged.
                value = AudioTrack.getMinBufferSize(16000, 2, 2);
                break;
            default: {
                value = super.getIntValue(type);
            }
            break;
        }
        return value;
    }

    @Override
    public float getFloatValue(int type) {
        float value = 0.0f;
        switch (type) {
            // A dysmorphic screen always gets 1.3, and the 1280x400 tag at 160 dpi gets 0.75
            // unless mIsAutoVersionOne is set. Every other case defers to the base class.
            case 12026:
                if (mIsDysmorphism) {
                    value = 1.3f;
                } else {
                    switch (mCurrentScreenTag) {
                        case TAG_SCREEN_1280_400_160: {
                            if (!mIsAutoVersionOne) {
                                value = 0.75f;
                            } else {
                                value = super.getFloatValue(type);
                            }
                        }
                        break;
                        default:
                            value = super.getFloatValue(type);
                            break;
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
}
