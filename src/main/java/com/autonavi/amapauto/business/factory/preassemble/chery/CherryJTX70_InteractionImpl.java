package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

/**
 * Chery Jetour X70 head unit: uses the common Chery channel behaviour.
 */
public class CherryJTX70_InteractionImpl extends CheryBaseInteractionImpl {
    public CherryJTX70_InteractionImpl(Context context) {
        super(context);
    }
}
