/*
 * Builds the status broadcast for an AmapAutoState that must be set beforehand through setState,
 * and carries out that state's side effects along the way. getIntent delegates to
 * notifyAmapAutoState, which takes the Intent action from AdapterConfig when a per-state action is
 * configured and otherwise uses the standard action with KEY_TYPE and EXTRA_STATE extras. During
 * that build it may notify an internal widget, send version info or a notify request through
 * AmapAutoAdapter, flip the shared AmapAutoBroadcastReceiver.isAppInBackground flag and persist
 * the state ordinal to settings preferences. Because these effects happen inside getIntent,
 * calling it twice repeats them.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.drive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.amapauto.adapter.internal.amap.AmapInteractionManager;
import com.autonavi.amapauto.adapter.internal.config.AdapterConfig;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.amapauto.adapter.internal.devices.base.InteractionDelegate;
import com.autonavi.amapauto.adapter.internal.protocol.AutoSendProtocolManager;
import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;
import com.autonavi.amapauto.adapter.internal.protocol.model.main.NotifyProtocolModel;
import com.autonavi.amapauto.adapter.internal.protocol.model.main.VersionInfoProtocolModel;
import com.autonavi.amapauto.adapter.internal.util.SharePreferenceUtils;

public class NotifyAutoStatusProtocolModel implements IProtocolModel {

    private static final String TAG = NotifyAutoStatusProtocolModel.class.getSimpleName();
    /**
     * Must be set before getIntent; switching on a null state throws NullPointerException before
     * anything is saved to preferences.
     */
    private AmapAutoState state;

    /**
     * Created lazily from the interaction context on the first getIntent call, then reused by this
     * instance for every later save.
     */
    private SharePreferenceUtils mSharePreference;

    @Override
    public int getId() {
        // This id is also written as KEY_TYPE on the intents that keep the standard action.
        return 10019;
    }

    @Override
    public Intent getIntent() {
        // All state side effects run first; the returned intent may carry a configured action
        // instead of the standard one.
        Intent intent = notifyAmapAutoState();
        // Replaces any EXTRA_STATE the switch stored, so the returned intent carries the state as
        // an int ordinal, including an intent built from a configured action, which otherwise has
        // no extras.
        intent.putExtra("EXTRA_STATE", state.ordinal());
        return intent;
    }

    public AmapAutoState getState() {
        return state;
    }

    public void setState(AmapAutoState state) {
        this.state = state;
    }


    /**
     * 根据高德状态构建广播 Intent，并保存已知状态
     */
    private Intent notifyAmapAutoState() {
        // Context and config come from the project interaction delegate held by ConfigManager;
        // adapterConfig may be null, so the branches that read a configured action check it first.
        InteractionDelegate interaction = ConfigManager.getInstance().getProjectInteractionImpl();
        Context context = interaction.getContext();
        AdapterConfig adapterConfig = interaction.getAdapterConfig();
        // Default result with the standard action; a branch discards this object and builds a new
        // one when its configured action string is non-empty.
        Intent intent = new Intent("AUTONAVI_STANDARD_BROADCAST_SEND");
        if (mSharePreference == null) {
            mSharePreference = new SharePreferenceUtils(context, SharePreferenceUtils.SharePreferenceName.setting);
        }
        // 同步状态给内置小部件
        if (interaction.getBooleanValue("IS_NEED_USE_INTERNAL_WIDGET")) {
            Intent widgetIntent = new Intent();
            widgetIntent.setAction("AUTO_STATUS_FOR_INTERNAL_WIDGET");
            // The broadcast is limited to this app's own package, and its extra carries the enum
            // object itself rather than its ordinal.
            widgetIntent.setPackage(context.getPackageName());
            widgetIntent.putExtra("extra_auto_state", state);
            // Sent before the switch runs, so the widget also hears of states that fall to the
            // default branch and are never saved.
            AutoSendProtocolManager.getInstance().sendBroadcast(widgetIntent);
        }
        // Every listed case sets this to true, and only the default branch leaves it false.
        boolean needSave = false;
        switch (state) {
            case START:
                // Example: with adapterConfig null or an empty START action, the intent keeps
                // action AUTONAVI_STANDARD_BROADCAST_SEND and gains KEY_TYPE 10019 and EXTRA_STATE
                // START.ordinal(); with a non-empty action, the result is a bare intent with that
                // action.
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_START())) {
                    intent = new Intent(adapterConfig.getStateAction_START());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.START.ordinal());
                }
                needSave = true;

                // Stays empty if this package cannot be found, because the exception is only
                // printed; version info is still sent in that case.
                String versionName = "";
                PackageManager packageManager = context.getPackageManager();
                try {
                    PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


                String currentChannelId = interaction.getCurrentChannelId();
                // The version broadcast goes out here, before the status intent is returned to the
                // caller.
                sendAutoVersionInfo(versionName, currentChannelId);

                break;
            case START_FINISH:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_START_FINISH())) {
                    intent = new Intent(adapterConfig.getStateAction_START_FINISH());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.START_FINISH.ordinal());
                }
                needSave = true;
                // Shared static flag: START_FINISH and FOREGROUND clear it, FINISH and BACKGROUND
                // set it, and all other states leave it unchanged.
                AmapAutoBroadcastReceiver.isAppInBackground = false;
                break;
            case FINISH:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_FINISH())) {
                    intent = new Intent(adapterConfig.getStateAction_FINISH());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.FINISH.ordinal());
                }
                AmapAutoBroadcastReceiver.isAppInBackground = true;
                needSave = true;
                break;
            case FOREGROUND:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_FOREGROUND())) {
                    intent = new Intent(adapterConfig.getStateAction_FOREGROUND());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.FOREGROUND.ordinal());
                }
                needSave = true;
                // Entering the foreground also sends a separate notify broadcast with id 10016
                // before this intent is returned.
                getheadLightState();

                AmapAutoBroadcastReceiver.isAppInBackground = false;
                break;
            case BACKGROUND:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_BACKGROUND())) {
                    intent = new Intent(adapterConfig.getStateAction_BACKGROUND());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.BACKGROUND.ordinal());
                }
                AmapAutoBroadcastReceiver.isAppInBackground = true;
                needSave = true;
                break;
            // The route, guidance, simulation and TTS states only choose an action and mark the
            // state for saving; they touch no shared flag and send nothing extra.
            case CALCULATE_ROUTE_START:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_CALCULATE_ROUTE_START())) {
                    intent = new Intent(adapterConfig.getStateAction_CALCULATE_ROUTE_START());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.CALCULATE_ROUTE_START.ordinal());
                }
                needSave = true;
                break;
            case CALCUATE_ROUTE_FINISH_SUCC:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_CALCUATE_ROUTE_FINISH_SUCC())) {
                    intent = new Intent(adapterConfig.getStateAction_CALCUATE_ROUTE_FINISH_SUCC());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.CALCUATE_ROUTE_FINISH_SUCC);
                }
                needSave = true;
                break;
            case CALCUATE_ROUTE_FINISH_FAIL:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_CALCUATE_ROUTE_FINISH_FAIL())) {
                    intent = new Intent(adapterConfig.getStateAction_CALCUATE_ROUTE_FINISH_FAIL());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.CALCUATE_ROUTE_FINISH_FAIL.ordinal());
                }
                needSave = true;
                break;
            case GUIDE_START:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_GUIDE_START())) {
                    intent = new Intent(adapterConfig.getStateAction_GUIDE_START());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.GUIDE_START.ordinal());
                }
                needSave = true;
                break;
            case GUIDE_STOP:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_GUIDE_STOP())) {
                    intent = new Intent(adapterConfig.getStateAction_GUIDE_STOP());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.GUIDE_STOP.ordinal());
                }
                needSave = true;
                break;
            case SIMULATION_START:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_SIMULATION_START())) {
                    intent = new Intent(adapterConfig.getStateAction_SIMULATION_START());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.SIMULATION_START.ordinal());
                }
                needSave = true;
                break;
            case SIMULATION_PAUSE:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_SIMULATION_PAUSE())) {
                    intent = new Intent(adapterConfig.getStateAction_SIMULATION_PAUSE());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.SIMULATION_PAUSE.ordinal());
                }
                needSave = true;
                break;
            case SIMULATION_STOP:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_SIMULATION_STOP())) {
                    intent = new Intent(adapterConfig.getStateAction_SIMULATION_STOP());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.SIMULATION_STOP.ordinal());
                }
                needSave = true;
                break;
            case TTS_PLAY_START:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_TTS_PLAY_START())) {
                    intent = new Intent(adapterConfig.getStateAction_TTS_PLAY_START());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.TTS_PLAY_START.ordinal());
                }
                needSave = true;
                break;
            case TTS_PLAY_FINISH:
                if (adapterConfig != null && !TextUtils.isEmpty(adapterConfig.getStateAction_TTS_PLAY_FINISH())) {
                    intent = new Intent(adapterConfig.getStateAction_TTS_PLAY_FINISH());
                } else {
                    intent.putExtra("KEY_TYPE", getId());
                    intent.putExtra("EXTRA_STATE", AmapAutoState.TTS_PLAY_FINISH.ordinal());
                }
                needSave = true;
                break;
            // From here on no configured action is consulted; these states keep the standard
            // action with KEY_TYPE and EXTRA_STATE.
            case CRUISE_PLAY_START:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.CRUISE_PLAY_START.ordinal());
                needSave = true;
                break;
            case CRUISE_PLAY_END:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.CRUISE_PLAY_END.ordinal());
                needSave = true;
                break;
            case FAV_HOME_CHANGE:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.FAV_HOME_CHANGE.ordinal());
                needSave = true;
                break;
            case FAV_COMPANY_CHANGE:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.FAV_COMPANY_CHANGE.ordinal());
                needSave = true;
                break;
            case FAV_NORAML_CHANGE:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.FAV_NORAML_CHANGE.ordinal());
                needSave = true;
                break;
            case CLICK_SEARCH_NEAR:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.CLICK_SEARCH_NEAR.ordinal());
                needSave = true;
                break;
            case CLICK_SEARCH_DEST:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.CLICK_SEARCH_DEST.ordinal());
                needSave = true;
                break;
            case AUTO_MODE_DAY:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.AUTO_MODE_DAY.ordinal());
                needSave = true;
                break;
            case AUTO_MODE_NIGHT:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.AUTO_MODE_NIGHT.ordinal());
                needSave = true;
                break;
            case AUTO_NAVI_ARRIVAE_DESTINATION:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", AmapAutoState.AUTO_NAVI_ARRIVAE_DESTINATION.ordinal());
                needSave = true;
                break;
            // Catches AmapAutoState values with no case of their own; they still get the standard
            // extras but leave needSave false.
            default:
                intent.putExtra("KEY_TYPE", getId());
                intent.putExtra("EXTRA_STATE", state.ordinal());
                break;
        }
        // The ordinal is stored rather than the name, so the saved value depends on the enum's
        // declaration order.
        if (needSave) {
            mSharePreference.putIntValue(SharePreferenceUtils.SharePreferenceKeyEnum.auto_state, state.ordinal());
        }
        // Logs the action that was chosen, which is either the standard action or the configured
        // one.
        AmapInteractionManager.getInstance().
                outputLog("{?} :notifyAmapAutoState action = {?}", TAG, intent.getAction());

        return intent;
    }


    /**
     * 请求大灯状态
     */
    private void getheadLightState() {
        // Uses the generic notify model with its id set to 10016 and sends it through
        // AmapAutoAdapter, apart from the status intent being built.
        NotifyProtocolModel notifyProtocolModel = new NotifyProtocolModel();
        notifyProtocolModel.setId(10016);

        AmapAutoAdapter.getInstance().sendBroadcast(notifyProtocolModel);
    }

    /**
     * Wraps the given version name and channel id in a VersionInfoProtocolModel and broadcasts it
     * through AmapAutoAdapter; the START branch calls it with the package versionName and the
     * interaction's current channel id.
     */
    public void sendAutoVersionInfo(String versionName, String channelID) {
        VersionInfoProtocolModel model = new VersionInfoProtocolModel();
        model.setVersionName(versionName);
        model.setChannelId(channelID);

        AmapAutoAdapter.getInstance().sendBroadcast(model);
    }
}
