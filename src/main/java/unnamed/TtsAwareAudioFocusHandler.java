/*
 * Tracks a TTS on/off switch sent by broadcast and refuses audio focus while it is off; otherwise
 * the base class handles the request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BaseBundle;

/**
 * 根据TTS开关状态处理音频焦点申请
 *
 */
public class TtsAwareAudioFocusHandler extends BaseInteraction {

    //用于记录TTS开关状态，由广播来获取TTS状态的变量
    public boolean ttsEnabled = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents, other actions and intents without extras are ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("svautomotive.3partymanager.navigation.MESSAGE".equals(action)) {
            BaseBundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // A missing CODE reads as 0, which matches no case.
            int msgType = bundle.getInt("CODE");
            switch (msgType) {
                case 304:
                    // A missing DATA also reads as 0 and so turns TTS off; 1 turns it on, and any
                    // other value leaves it unchanged.
                    int isopen = bundle.getInt("DATA");
                    if (isopen == 0) {
                        ttsEnabled = false;
                    } else {
                        if (1 == isopen) {
                            ttsEnabled = true;
                        }
                    }
                // Case 304 falls through into this empty default, so no break is needed.
                default:
            }
        }
    }

    @Override
    public int requestFocus(int streamType, int durationHint, int audioPolicy, AudioManager.OnAudioFocusChangeListener listener) {
        Logger2.debug(tag, "Contoso request focus,mTtsEnabled {?}", ttsEnabled);
        if (ttsEnabled) {
            return super.requestFocus(streamType, durationHint, audioPolicy, listener);
        }
        // Returned without calling the base class, so no focus request is made at all.
        return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }
}
