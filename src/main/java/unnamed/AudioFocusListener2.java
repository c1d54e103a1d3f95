/*
 * Reacts to audio focus changes reported by Android: every change is logged, and any loss of focus
 * (transient, permanent or duck) stops speech output and brings background sound back.
 */
package unnamed;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import android.media.AudioManager;

public class AudioFocusListener2 implements AudioManager.OnAudioFocusChangeListener {

    public static final String LOG_TAG = "po0";

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.debug(LOG_TAG, "onAudioFocusChange: focusChange={?}", Integer.valueOf(focusChange));

        // 短暂性丢失焦点
        // 完全丢失焦点
        // 短暂性丢失焦点并作闪避
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Only when the native side is enabled does anything happen beyond the log line; focus
            // gains are only logged.
            if (AmapAutoAdapter.getInstance().isNativeEnabled()) {
                AmapAutoAdapter.getInstance().stopByTTS();
                AutoAudioManager.getInstance().resumeBackgroundNoises();
            }
        }
    }

}
