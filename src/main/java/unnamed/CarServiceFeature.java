package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;

/**
 * Audio role of the car service: TTS and click sounds, audio focus, system volume and the wav
 * player of the head unit.
 */
public interface CarServiceFeature {
    boolean playText(int type, String content);

    boolean playClickSound();

    boolean onAudioInit(int type);

    boolean stopAudio(boolean clearQueue);

    boolean initAudio();

    /**
     * Returns the AudioManager request result (AUDIOFOCUS_REQUEST_*).
     */
    int requestFocus(int streamType, int durationHint, int audioType, AudioManager.OnAudioFocusChangeListener listener);

    void abandomFocus(int audioType);

    int getAudioPlayState();

    int getSystemMaxVolume();

    int getSystemVolume();

    void setSystemVolume(int channel, int volume);

    SessionListener getWavPlayer();

    int getCustomChannelVolume(int channel);

    AudioAttributes getCustomAudioAttribute(int channelType, AudioAttributes audioAttributes);
}
