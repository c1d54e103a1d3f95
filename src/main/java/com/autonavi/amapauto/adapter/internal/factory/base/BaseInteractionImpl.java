package com.autonavi.amapauto.adapter.internal.factory.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.business.devices.util.CommonUtil;

import java.util.Properties;

import unnamed.DefaultPosition;
import unnamed.Logger2;

/**
 * Base of the head-unit interactions: the context and channel id that the interaction works in,
 * the head-lamp state, the built-in default position, and the calls into the head unit's own
 * launcher and network settings.
 */
public class BaseInteractionImpl {
    private static final String TAG = "BaseInteractionImpl";
    /** Render frame rate of boards with an Allwinner (QuanZhi) chip. */
    private static final int QUAN_ZHI_FPS = 10;

    protected Context mContext;
    protected boolean mIsHeadLampsOn;
    private String mCurrentChannelId;

    public BaseInteractionImpl() {
    }

    public BaseInteractionImpl(Context context) {
        this.mContext = context;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getCurrentChannelId() {
        return mCurrentChannelId;
    }

    public void setCurrentChannelId(String channelId) {
        this.mCurrentChannelId = channelId;
    }

    /**
     * The position the map starts at without a configured one.
     */
    protected DefaultPosition getDefaultPositionInternal() {
        return new DefaultPosition(39.988334, 116.475022);
    }

    public int getQuanZhiFps() {
        return QUAN_ZHI_FPS;
    }

    /**
     * Reads a properties file of the app's assets; null when it cannot be opened.
     */
    public Properties initProperties(String fileName, Context context) {
        return CommonUtil.initProperties(fileName, context);
    }

    /**
     * Brings the head unit's home screen (launcher) to the front.
     */
    public void callSystemLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSystemActivity(intent);
    }

    /**
     * Opens the head unit's network (wireless) settings.
     */
    public void callSystemNetworkSetting() {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSystemActivity(intent);
    }

    private void startSystemActivity(Intent intent) {
        if (mContext == null) {
            Logger2.debug(TAG, "no context for {?}", intent.getAction());
            return;
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.debug(TAG, "no activity for {?}", intent.getAction());
        }
    }
}
