package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;

/**
 * Quiets the other apps' sound (music, radio) while the head unit's TTS speaks: a transient,
 * ducking audio focus on the TTS stream (device value 18082), given up again when the speech ends.
 */
public class BackgroundNoisesManager {
    private static final String TAG = "BackgroundNoisesManager";
    private static final BackgroundNoisesManager INSTANCE = new BackgroundNoisesManager();

    private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger2.debug(TAG, "onAudioFocusChange {?}", focusChange);
        }
    };

    public static BackgroundNoisesManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true when the focus was granted (or delayed), false when it was refused or failed.
     */
    public boolean pauseBackgroundNoisesForTTS() {
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder2.getContext().getSystemService(Context.AUDIO_SERVICE);
            int streamType = AmapAutoAdapter.getInstance().getIntValue(18082);
            int result = audioManager.requestAudioFocus(mFocusListener, streamType,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            Logger2.debug(TAG, "pauseBackgroundNoisesForTTS streamType = {?} result = {?}", streamType, result);
            return result != AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        } catch (Exception e) {
            Logger2.debug(TAG, "pauseBackgroundNoisesForTTS failed: {?}", e.toString());
            return false;
        }
    }

    public void resumeBackgroundNoisesForTTS() {
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder2.getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(mFocusListener);
            Logger2.debug(TAG, "resumeBackgroundNoisesForTTS");
        } catch (Exception e) {
            Logger2.debug(TAG, "resumeBackgroundNoisesForTTS failed: {?}", e.toString());
        }
    }
}
