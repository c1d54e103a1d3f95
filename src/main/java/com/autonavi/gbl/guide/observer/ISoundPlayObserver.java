package com.autonavi.gbl.guide.observer;

import com.autonavi.gbl.guide.model.SoundInfo;

/**
 * 语音播报观察者: plays what the guide engine wants spoken, and tells the engine whether it is
 * still playing.
 */
public interface ISoundPlayObserver {
    /** 播报文字 */
    void onPlayTTS(SoundInfo soundInfo);

    /** 播放提示音 */
    void onPlayRing(int ringType);

    /** 是否正在播报 */
    boolean isPlaying();

    /** 播报状态 */
    int getStatus();
}
