/*
 * Full contract a device adapter implements: eight narrower interaction interfaces plus launch and
 * broadcast intents, channel id, context, startup and cleanup, location start, and settings.
 * Settings come as an AdapterConfig or as int, string, float and boolean values looked up by
 * String key. An implementer must supply every method of all eight parents.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.autonavi.amapauto.adapter.internal.config.AdapterConfig;

public interface InteractionDelegate extends IBaseMapInteraction, ICommonInteraction, IDriveInteraction,
        IInputMethodInteraction, IMainInteraction, INotifyMsgInteraction, IOfflineInteraction, ISearchInteraction {
    void onLaunchAutoIntent(Intent intent);

    void onReceive(Context context, Intent intent);

    String getCurrentChannelId();

    void setChannelId(String channelId);

    void setContext(Context context);

    Context getContext();

    boolean startup();

    boolean cleanup();

    void startGetLocation();

    AdapterConfig getAdapterConfig();

    int getIntValue(String key);

    String getStringValue(String key);

    float getFloatValue(String key);

    boolean getBooleanValue(String key);

    Rect getChangeAppRect();
}
