/*
 * Picks one of two screen types in the constructor from the inherited width and height. That type,
 * together with mIsAutoVersionOne, answers two integer codes and one float code; other lookups go
 * to the base class.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

public class AutoLiteLuShengInteractionImpl extends BaseAutoliteDelegateImpl {
    /**
     * Starts at 1, the same value as TAG_SCREEN_1280_480, so any size other than 800 by 480 ends
     * up with that type.
     */
    private int mScreenType = 1;
    private static final int TAG_SCREEN_1280_480 = 1;
    private static final int TAG_SCREEN_1600_480 = 2;

    public AutoLiteLuShengInteractionImpl(Context context) {
        super(context);

        // The sizes matched are 666 by 400 for TAG_SCREEN_1280_480 and 800 by 480 for
        // TAG_SCREEN_1600_480.
        if (mWidth == 666 && mHeight == 400) {
            mScreenType = TAG_SCREEN_1280_480;
        } else if (mWidth == 800 && mHeight == 480) {
            mScreenType = TAG_SCREEN_1600_480;
        }
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 18012:
                switch (mScreenType) {
                    case TAG_SCREEN_1280_480:
                        return mIsAutoVersionOne ? 175 : 190;
                    case TAG_SCREEN_1600_480:
                        return mIsAutoVersionOne ? 150 : 160;
                    default:
                        return 160;
                }
            case 18010:
                switch (mScreenType) {
                    case TAG_SCREEN_1280_480:
                        return 130;
                }
                // Types without a value here break out of the switch and reach the base lookup
                // below it.
                break;
        }

        return super.getIntValue(type);
    }

    @Override
    public float getFloatValue(int type) {
        float result;
        switch (type) {
            case 12026:
                // Both scales apply only when mIsAutoVersionOne is false; otherwise the base value
                // is returned.
                if (mScreenType == TAG_SCREEN_1280_480 && !mIsAutoVersionOne) {
                    result = 0.7f;
                } else if (mScreenType == TAG_SCREEN_1600_480 && !mIsAutoVersionOne) {
                    result = 1.2f;
                } else {
                    result = super.getFloatValue(type);
                }
                break;
            default:
                result = super.getFloatValue(type);
                break;
        }
        return result;
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean result;
        switch (type) {
            case 18014:
                result = true;
                break;
            default:
                result = super.getBooleanValue(type);
                break;
        }
        return result;
    }
}
