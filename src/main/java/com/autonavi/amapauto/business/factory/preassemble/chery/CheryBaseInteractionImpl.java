package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

import unnamed.BasePreassembleDelegateImpl;
import unnamed.SystemPropertiesHelper;

/**
 * Common base of the Chery head-unit channels: keeps the context the model-specific channels use
 * for settings, intents and windows.
 */
public class CheryBaseInteractionImpl extends BasePreassembleDelegateImpl {
    protected Context mContext;

    public CheryBaseInteractionImpl(Context context) {
        this.mContext = context;
    }

    /**
     * The head unit's id: its serial number, "" when the property is not set. Models with an id
     * of their own override this.
     */
    public String getUUID() {
        String uuid = SystemPropertiesHelper.getProperty("ro.serialno");
        return uuid == null ? "" : uuid;
    }
}
