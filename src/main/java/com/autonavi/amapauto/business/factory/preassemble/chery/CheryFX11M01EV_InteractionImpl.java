package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

/**
 * Chery FX11 M01 EV head unit: uses the common Chery channel behaviour.
 */
public class CheryFX11M01EV_InteractionImpl extends CheryBaseInteractionImpl {
    public CheryFX11M01EV_InteractionImpl(Context context) {
        super(context);
    }
}
