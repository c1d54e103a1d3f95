package com.autonavi.gbl.guide.observer.impl;

import com.autonavi.gbl.guide.model.SoundInfo;
import com.autonavi.gbl.guide.observer.ISoundPlayObserver;

/**
 * The sound observer the guide engine calls: forwards to the one observer set, and reports not
 * playing while none is set.
 */
public class SoundPlayObserverHolder implements ISoundPlayObserver {
    private volatile ISoundPlayObserver impl;

    public void setImpl(ISoundPlayObserver impl) {
        this.impl = impl;
    }

    @Override
    public void onPlayTTS(SoundInfo soundInfo) {
        ISoundPlayObserver observer = impl;
        if (observer != null) {
            observer.onPlayTTS(soundInfo);
        }
    }

    @Override
    public void onPlayRing(int ringType) {
        ISoundPlayObserver observer = impl;
        if (observer != null) {
            observer.onPlayRing(ringType);
        }
    }

    @Override
    public boolean isPlaying() {
        ISoundPlayObserver observer = impl;
        return observer != null && observer.isPlaying();
    }

    @Override
    public int getStatus() {
        ISoundPlayObserver observer = impl;
        return observer != null ? observer.getStatus() : 0;
    }
}
