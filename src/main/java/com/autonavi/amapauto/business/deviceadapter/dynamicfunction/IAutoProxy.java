package com.autonavi.amapauto.business.deviceadapter.dynamicfunction;

import android.media.AudioManager;

/**
 * What the app offers to a dynamically loaded adapter function: logging, audio state and the
 * vehicle notifications it may send to the navigation side.
 */
public interface IAutoProxy {
    void logD(String tag, String msg, Object... logPlaceholderArgs);

    void logE(String tag, String message, Throwable exception, Object... logPlaceholderArgs);

    int getStreamType();

    void onStreamVolumeChange(int volume);

    int getAutoWavPlayerId();

    AudioManager.OnAudioFocusChangeListener createAutoAudioFocusChangedListener();

    void setAccOn(boolean accOn);

    void setHeadLampStatus(int status);

    void setNaviMute(int volumeType, boolean mute);
}
