package com.autonavi.amapauto.business.deviceadapter.dynamicfunction;

/**
 * Audio part of a dynamically loaded adapter function package: focus, volume and stream type.
 */
public interface IVoiceDynamicFunc {
    int requestFocus(int streamType, int durationHint);

    void abandonFocus();

    int getAudioStreamType();

    int getSystemMaxVolume();

    int getSystemVolume();

    void setSystemVolume(int streamType, int volume);
}
