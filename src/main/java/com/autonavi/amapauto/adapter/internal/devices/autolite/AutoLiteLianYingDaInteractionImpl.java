/*
 * Classifies the head unit once in the constructor, and later lookups are answered from that
 * result. A unit counts as dysmorphic when the "rmt_oper" system setting contains "972"; otherwise
 * it is classed by the inherited width and height and by density. The dysmorphic state is also
 * kept in the "navi_bar_status" system setting, which setDysmorphismState writes and code 15119
 * reads back. Unlisted codes go to BaseAutoliteDelegateImpl.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

public class AutoLiteLianYingDaInteractionImpl extends BaseAutoliteDelegateImpl {
    /**
     * Sentinel for an unclassified screen, kept for dysmorphic units and for widths under 900 with
     * a height above 480. Lookups then take their default branches, such as density plus 10 for
     * code 18012.
     */
    private final int TAG_SCREEB_ORIGINAL = -1;

    private final static int TAG_SCREEN_1280_400_160 = 1;
    private final static int TAG_SCREEN_1280_400_120 = 2;
    private final static int TAG_SCREEN_1280_480 = 3;
    private final static int TAG_SCREEN_854_480 = 4;

    // 需要在init里修改
    private int mCurrentScreenTag = TAG_SCREEB_ORIGINAL;

    // 异形车机 需要在init里修改
    private boolean mIsDysmorphism = false;


    public AutoLiteLianYingDaInteractionImpl(Context context) {
        super(context);
        String rmtModel = Settings.System.getString(mContext.getContentResolver(), "rmt_oper");
        if (!TextUtils.isEmpty(rmtModel) && rmtModel.contains("972")) {
            mIsDysmorphism = true;
        } else {
            // A width below 900 is tagged 854x480 only when the height is at most 480.
            if (mWidth < 900) { // 854*480
                if (mHeight <= 480) {
                    mCurrentScreenTag = TAG_SCREEN_854_480;
                }
            } else {
                // From 900 wide, a height of 400 splits on density: exactly 160 dpi gives
                // TAG_SCREEN_1280_400_160 and any other density gives the 120 tag. Any other
                // height, e.g. 1280 by 720, becomes TAG_SCREEN_1280_480.
                if (mHeight == 400) {
                    int dpi;
                    // Density comes from Configuration above API 17 and from DisplayMetrics
                    // otherwise.
                    if (Build.VERSION.SDK_INT > 17) {
                        dpi = context.getResources().getConfiguration().densityDpi;
                    } else {
                        dpi = context.getResources().getDisplayMetrics().densityDpi;
                    }
                    if (dpi == 160) {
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

    @Override
    public boolean getBooleanValue(int type) {
        boolean result;
        switch (type) {
            case 12029:
                result = mIsDysmorphism ? true : false;
                break;
            case 15102:
                result = mIsDysmorphism ? true : false;
                break;
            case 15119:
                // Reads the value setDysmorphismState writes: 2, which is also the default when
                // the setting is absent, means true and 1 means false. Non-dysmorphic units always
                // get false.
                result = mIsDysmorphism ?
                        (Settings.System.getInt(mContext.getContentResolver(), "navi_bar_status", 2) == 2 ? true : false) : false;
                break;
            case 18014:
                // False only for a non-dysmorphic unit tagged 1280x480 or 854x480; dysmorphic
                // units, both 1280x400 tags and the sentinel all get true.
                result = (!mIsDysmorphism
                        && (mCurrentScreenTag == TAG_SCREEN_1280_480 || mCurrentScreenTag == TAG_SCREEN_854_480)) ? false : true;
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
            case 15100:
            case 15101:
                result = mIsDysmorphism ? 250 : 250;
                break;
            case 18010:
                // Only the 1280x400 tag at a density other than 160 yields 160; every other tag
                // yields 0.
                switch (mCurrentScreenTag) {
                    case TAG_SCREEN_1280_400_160:
                        result = 0;
                        break;
                    case TAG_SCREEN_1280_400_120:
                        result = 160;
                        break;
                    case TAG_SCREEN_1280_480:
                    case TAG_SCREEN_854_480:
                    default:
                        result = 0;
                        break;
                }
                break;
            case 18012:
                // Dysmorphic units return 170 before the screen tag is examined.
                if (mIsDysmorphism) {
                    result = 170;
                    break;
                }
                switch (mCurrentScreenTag) {
                    case TAG_SCREEN_1280_400_160:
                        result = mIsAutoVersionOne ? 183 : 215;
                        break;
                    case TAG_SCREEN_1280_400_120:
                        result = 130;
                        break;
                    case TAG_SCREEN_1280_480:
                    case TAG_SCREEN_854_480:
                        result = 160;
                        break;
                    default:
                        // Unclassified screens add 10 to the current density, e.g. 240 dpi yields
                        // 250.
                        result = mContext.getResources().getDisplayMetrics().densityDpi + 10;
                        break;
                }
                break;
            case 18025:
                // Minimum AudioTrack buffer for 16 kHz mono 16-bit PCM; the framework returns a
                // negative error code if that format is unsupported or cannot be queried.
                result = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
                break;
            default:
                result = super.getIntValue(type);
                break;
        }
        return result;
    }

    @Override
    public float getFloatValue(int type) {
        float result;
        switch (type) {
            case 12026:
                // Dysmorphic units get 1.3. Otherwise 0.75 applies only to the 160-dpi 1280x400
                // tag when mIsAutoVersionOne is false, and every other case defers to the base.
                result = mIsDysmorphism ? 1.3f : ((!mIsAutoVersionOne && mCurrentScreenTag == TAG_SCREEN_1280_400_160) ? 0.75f : super.getFloatValue(type));
                break;
            default:
                result = super.getFloatValue(type);
                break;
        }
        return result;
    }

    @Override
    public void setDysmorphismState(Activity activity, boolean state) {
        try {
            // Writes 2 for true and 1 for false, the values code 15119 reads back. Non-dysmorphic
            // units leave the setting untouched, and any exception from the write is ignored.
            if (mIsDysmorphism) {
                if (state) {
                    Settings.System.putInt(mContext.getContentResolver(), "navi_bar_status", 2);
                } else {
                    Settings.System.putInt(mContext.getContentResolver(), "navi_bar_status", 1);
                }
            }
        } catch (Exception e) {
        }
    }
}
