/*
 * Receives callbacks from a TTS agent and forwards each one to the InputStateListener it was built
 * with. It also keeps a client id stored in SharedPreferences. onPlayResult updates the static
 * connected and binding flags on TtsServiceAgent and calls retrySpeak after a positive result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

public class TtsClientListener extends TtsAgentListener.TtsAgentListenerStub {
    public InputStateListener ttsClient;
    public long clientId;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;

    public TtsClientListener(InputStateListener client, Context con) {
        super();

        ttsClient = client;

        // The preferences must be opened before getClientId runs, because the id is read from and
        // written to them.
        prefs = con.getSharedPreferences("com.iflytek.tts.setting", Context.MODE_PRIVATE);
        clientId = getClientId();
    }

    @Override
    public void onPlayResult(boolean isPlayed, int errCode) {
        if (ttsClient != null) {
            ttsClient.onStatusChanged(isPlayed, errCode);
        } else {
            Log.i("AgentListener", "onTtsInited, client == null!");
        }

        // Only a positive result marks the agent connected and triggers retrySpeak. binding is
        // reset to false in both cases.
        if (isPlayed) {
            TtsServiceAgent.connected = true;

            TtsServiceAgent.getInstance().retrySpeak();
        }

        TtsServiceAgent.binding = false;
    }

    @Override
    public void onPause() {
        ttsClient.onHide();
    }

    @Override
    public void onStop() {
        ttsClient.onCancel();
    }

    @Override
    public void onStart() {
        ttsClient.onDismiss();
    }

    @Override
    public void onProgress(int decodePosition, int playPosition) {
        ttsClient.onSizeChanged(decodePosition, playPosition);
    }

    @Override
    public long getPlayPosition() {
        return clientId;
    }

    /**
     * The first call stores the current time in milliseconds under the client id key and returns
     * it. Later calls, including after the app restarts, return the stored value. apply writes the
     * value asynchronously.
     */
    public final long getClientId() {
        long v;

        if (prefs == null) {
            Log.i("AgentListener", "getClientId, shared preferences is null!");
            return new Date().getTime();
        } else if (prefs.contains("com.iflytek.tts.setting.clientid")) {
            Log.i("AgentListener", "already has id, using existing one!");

            v = prefs.getLong("com.iflytek.tts.setting.clientid", -1);
        } else {
            Log.i("AgentListener", "create new id!");
            v = new Date().getTime();

            prefsEditor = prefs.edit();
            prefsEditor.putLong("com.iflytek.tts.setting.clientid", v);

            prefsEditor.apply();
        }

        return v;
    }
}
