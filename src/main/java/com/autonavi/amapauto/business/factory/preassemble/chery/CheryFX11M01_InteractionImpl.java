package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

/**
 * Chery FX11 M01 head unit: uses the common Chery channel behaviour.
 */
public class CheryFX11M01_InteractionImpl extends CheryBaseInteractionImpl {
    public CheryFX11M01_InteractionImpl(Context context) {
        super(context);
    }
}
