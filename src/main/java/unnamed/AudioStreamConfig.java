package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

/**
 * Link between the map app and the head unit it runs on: tells the head unit the app's state
 * (the standard broadcast "AUTONAVI_STANDARD_BROADCAST_SEND", KEY_TYPE 10019, EXTRA_STATE = the
 * state's ordinal), names the audio stream of the voice guidance, and opens system pages (home
 * screen, network settings).
 */
public class AudioStreamConfig {
    private static final String TAG = "AudioStreamConfig";
    public static final String ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";
    public static final int KEY_TYPE_STATE = 10019;

    public boolean initialized = false;
    /** Whether a head-unit channel is known, so the head unit's extra settings apply. */
    public boolean enabled = false;
    public Context context;
    public String channelId;
    public AmapAutoState autoState;
    public int streamType = AudioManager.STREAM_MUSIC;

    private static volatile AutoAdapterCallback adapterCallback;

    private static final class Holder {
        static final AudioStreamConfig INSTANCE = new AudioStreamConfig();
    }

    public static AudioStreamConfig getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Registers the app's handler of head-unit requests; null removes it.
     */
    public static void setAdapterCallback(AutoAdapterCallback callback) {
        adapterCallback = callback;
    }

    public static AutoAdapterCallback getAdapterCallback() {
        return adapterCallback;
    }

    public synchronized void init(Context context, String channelId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.channelId = channelId;
        this.enabled = channelId != null && channelId.length() > 0;
        this.initialized = this.context != null;
        Logger2.log(TAG, "init channelId={?} initialized={?}", channelId, initialized);
    }

    /**
     * Records the app's state and tells the head unit.
     */
    public void setAutoState(AmapAutoState state) {
        autoState = state;
        notifyState(state);
    }

    public void notifyState(AmapAutoState state) {
        if (state == null) {
            return;
        }
        autoState = state;
        Context ctx = context;
        if (!initialized || ctx == null) {
            Logger2.log(TAG, "notifyState {?} before init", state);
            return;
        }
        Intent intent = new Intent(ACTION_SEND);
        intent.putExtra("KEY_TYPE", KEY_TYPE_STATE);
        intent.putExtra("EXTRA_STATE", state.ordinal());
        ctx.sendBroadcast(intent);
        Logger2.log(TAG, "notifyState {?} ({?})", state, state.ordinal());
    }

    /**
     * The home button of the map menu is shown while the app runs on a known head unit.
     */
    public boolean isHomeSet() {
        return enabled;
    }

    /**
     * Leaves the map for the head unit's home screen.
     */
    public void goHome() {
        startHome();
    }

    /**
     * Brings up the system home page, as asked by another app.
     */
    public void goHomePage() {
        startHome();
    }

    public void openNetworkSetting() {
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "openNetworkSetting", e);
        }
    }

    /**
     * Audio stream of the voice guidance.
     */
    public int getStreamType() {
        return streamType;
    }

    private void startHome() {
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "goHome", e);
        }
    }
}
