package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

/**
 * Chery T19EV FL (high trim) head unit: uses the common Chery channel behaviour.
 */
public class CherryT19EVFLHigh_InteractionImpl extends CheryBaseInteractionImpl {
    public CherryT19EVFLHigh_InteractionImpl(Context context) {
        super(context);
    }
}
