/*
 * The voice module's function group: it supplies VoiceFuncTable.funcs as its repository, reports 5
 * positions and uses the tag "VoiceModuleFuncGroup". It also declares callback interfaces for
 * audio focus, system volume, AudioAttributes customization, a WAV player and the audio stream
 * type.
 */
package unnamed;

import android.media.AudioAttributes;

public class VoiceFuncGroup extends AdapterFuncTable {
    @Override
    public ScreenEventCallbacks[][] getFuncRepository() {
        return VoiceFuncTable.funcs;
    }

    @Override
    public int getPositionCount() {
        // A fixed count that is not derived from the length of the repository array.
        return 5;
    }

    @Override
    public String createTag() {
        return "VoiceModuleFuncGroup";
    }

    public interface FocusRequester extends ScreenEventCallbacks {
        int requestFocus(int streamType, int durationHint);

        void abandonFocus();
    }

    public interface SystemVolumeController extends ScreenEventCallbacks {
        int getSystemVolume();
        void setSystemVolume(int volume, int flags);

        /**
         * 最大音量
         */
        int getSystemMaxVolume();
    }

    /**
     * 定制化处理AudioAttributes
     */
    public interface AudioAttributeProvider extends ScreenEventCallbacks {
        /**
         * Receives the stream type and the original attributes and returns the attributes to use
         * in their place.
         */
        AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes ori);
    }

    public interface WavPlayerProvider extends ScreenEventCallbacks {
        SessionListener getWavPlayer ();
    }

    public interface AudioStreamTypeProvider extends ScreenEventCallbacks {
        int getAudioStreamType();
    }
}
