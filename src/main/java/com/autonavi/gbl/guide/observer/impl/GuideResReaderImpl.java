package com.autonavi.gbl.guide.observer.impl;

import android.content.Context;

import com.autonavi.gbl.guide.observer.IGuideResReader;

/**
 * The default resource reader of the guide engine, used when the app gives none. The app ships no
 * guide resources of its own, so it hands back nothing (an empty array).
 */
public class GuideResReaderImpl implements IGuideResReader {
    private final Context context;

    public GuideResReaderImpl(Context context) {
        this.context = context;
    }

    @Override
    public byte[] readByType(int type, int index) {
        return new byte[0];
    }
}
