/*
 * Answers several setting codes with fixed values for this device. It reads the telephony device
 * ID once at construction to answer one string query, and it turns audio focus handling into
 * no-ops. Codes not listed here fall through to BaseAutoliteDelegateImpl.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

public class AutoLiteFuErDaInteractionImpl extends BaseAutoliteDelegateImpl {
    /**
     * Captured once in the constructor; it stays null when no TelephonyManager is available or the
     * manager reports no ID.
     */
    private String mDeviceId;

    public AutoLiteFuErDaInteractionImpl(Context context) {
        super(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            mDeviceId = tm.getDeviceId();
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean result;
        switch (type) {
            case 12040:
            case 15113:
            case 18014:
                result = true;
                break;
            default:
                result = super.getBooleanValue(type);
                break;
        }
        return result;
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 18010:
            case 18012:
                return 135;
            case 18016:
                return 7;
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 18014:
                // An empty or null ID leaves the switch without returning, so the base class
                // answers instead.
                if (!TextUtils.isEmpty(mDeviceId)) {
                    return mDeviceId;
                }
        }
        return super.getStringValue(type);
    }

    @Override
    public int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener afChangeListener, int streamType, int focusType) {
        // Focus is reported as granted without calling AudioManager, so the listener is never
        // registered and never receives focus-change callbacks.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener afChangeListener) {
        return;
    }
}
