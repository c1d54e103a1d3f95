/*
 * Device services the map asks of a platform adapter: audio focus, TTS volume, head-lamp and
 * energy updates, ecall, backgrounding and two lookups.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

import android.content.Context;
import android.media.AudioManager;

import unnamed.DefaultPosition;

import unnamed.zg;

public interface ICommonInteraction {
    /**
     * abandomFocus takes the same Context and listener pair, so keep the listener passed here to
     * release the focus later.
     */
    int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener, int focusChange, int audioStreamType);

    zg getVRFunctionSwitch();

    void abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener);

    void sendTtsVolume(int volume);

    void setIsHeadLampsOn(boolean headLampsOn);

    void energyChanged(float energy);

    void startEcall();

    void goBackground();

    DefaultPosition getDefaultPosition();
}
