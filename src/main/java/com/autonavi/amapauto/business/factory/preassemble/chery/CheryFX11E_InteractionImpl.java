package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

/**
 * Chery FX11E head unit: uses the common Chery channel behaviour.
 */
public class CheryFX11E_InteractionImpl extends CheryBaseInteractionImpl {
    public CheryFX11E_InteractionImpl(Context context) {
        super(context);
    }
}
