package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

/**
 * Chery FX11 head unit: uses the common Chery channel behaviour.
 */
public class CheryFX11_InteractionImpl extends CheryBaseInteractionImpl {
    public CheryFX11_InteractionImpl(Context context) {
        super(context);
    }
}
