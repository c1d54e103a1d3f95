package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

/**
 * Chery GS11 head unit: uses the common Chery channel behaviour.
 */
public class CheryGS11_InteractionImpl extends CheryBaseInteractionImpl {
    public CheryGS11_InteractionImpl(Context context) {
        super(context);
    }
}
