/*
 * Handlers for plugin messages: each public method reads named entries from a PluginMsg and acts
 * on the app's activities or on navigation sound playback. Creating a Controller logs and runs
 * AppInitializer.init, so construction also initializes the app. The ProGuard Keep annotation
 * keeps the class from being removed or renamed.
 */
package com.autonavi.amapauto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.plugin.PluginMsg;

import proguard.annotation.Keep;

import unnamed.AppInitializer;
import unnamed.Logger2;
import unnamed.NaviStateDispatcher;

@Keep
public class Controller {
    public Controller() {
        Logger2.log("alex.Controller ", new Object[]{" Controller() "});
        AppInitializer.init();
    }

    public void resetApkUpdateRecord(PluginMsg msg) {
        String div = (String) msg.get("div");
        Logger2.log("jordan", "resetApkUpdateRecord: div:{?}", new Object[]{div});
    }

    /**
     * The message must carry "context" and "activity"; FLAG_ACTIVITY_NEW_TASK lets the map start
     * from a context that is not an activity, and the caller's activity is finished afterwards.
     */
    public void startMapActivitySync(final PluginMsg msg) {
        Context context = (Context) msg.get("context");
        Activity activity = (Activity) msg.get("activity");
        Intent intent = new Intent(context, MainMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        activity.finish();
    }

    /**
     * The top activity must be a MainMapActivity or the cast fails; prepareExit runs before it is
     * finished.
     */
    public void doAppExitSync(final PluginMsg msg) {
        ((MainMapActivity) CC.getTopActivity()).prepareExit();
        CC.getTopActivity().finish();
    }

    public void playNaviWarningSoundSync(final PluginMsg msg) {
        // "id" must hold an Integer; a null entry fails when it is unboxed.
        NaviStateDispatcher.playWarningSound((int) msg.get("id"));
    }

    public void clearPlaySync(final PluginMsg msg) {
        NaviStateDispatcher.clearPlay();
    }
}
