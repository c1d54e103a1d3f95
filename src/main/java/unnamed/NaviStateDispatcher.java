package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's voice output outside the guidance: speaks texts with the system's speech engine and
 * plays the app's sounds (raw resources), one at a time. Listeners hear when a sentence or a sound
 * has finished, and the voice listener whether something is playing.
 */
public final class NaviStateDispatcher {

    private static final String TAG = "NaviStateDispatcher";

    /**
     * Told when a sound or a spoken sentence has finished.
     */
    public interface PlaybackListener {
        void onPlaySoundEnd();

        void onPlaySentenceEnd(String text);
    }

    /**
     * Told when the voice starts (true) or stops (false) playing.
     */
    public interface VoiceListener {
        void onStateChanged(boolean playing);
    }

    private static final List<PlaybackListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile VoiceListener voiceListener;
    private static TextToSpeech tts;
    private static boolean ttsReady;
    private static MediaPlayer player;
    private static volatile boolean playing;

    private NaviStateDispatcher() {
    }

    public static void addListener(PlaybackListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public static void setListener(VoiceListener listener) {
        voiceListener = listener;
    }

    /**
     * Speaks the text, in place of what was playing.
     */
    public static synchronized void playText(final String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        stopPlaying();
        if (tts == null) {
            Context context = AppContextHolder2.getContext();
            if (context == null) {
                return;
            }
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    synchronized (NaviStateDispatcher.class) {
                        ttsReady = status == TextToSpeech.SUCCESS;
                        if (ttsReady) {
                            tts.setLanguage(Locale.getDefault());
                            speakNow(text);
                        } else {
                            Logger2.log(TAG, "speech engine not available: {?}", status);
                        }
                    }
                }
            });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    notifyState(true);
                }

                @Override
                public void onDone(String utteranceId) {
                    notifyState(false);
                    for (PlaybackListener listener : listeners) {
                        listener.onPlaySentenceEnd(utteranceId);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    notifyState(false);
                }
            });
            return;
        }
        if (ttsReady) {
            speakNow(text);
        }
    }

    /** Whether a sentence is being spoken now. */
    public static boolean isPlaying() {
        return playing;
    }

    /**
     * Same as playText.
     */
    public static void speak(String text) {
        playText(text);
    }

    /**
     * Plays the sound (a raw resource), in place of what was playing.
     */
    public static synchronized void playSound(int rawResId) {
        stopPlaying();
        Context context = AppContextHolder2.getContext();
        if (context == null) {
            return;
        }
        player = MediaPlayer.create(context, rawResId);
        if (player == null) {
            Logger2.log(TAG, "sound {?} cannot be played", rawResId);
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyState(false);
                for (PlaybackListener listener : listeners) {
                    listener.onPlaySoundEnd();
                }
            }
        });
        notifyState(true);
        player.start();
    }

    /**
     * Same as playSound: the warning sound with the resource id.
     */
    public static void playWarningSound(int rawResId) {
        playSound(rawResId);
    }

    /**
     * Stops the text being spoken and the sound being played.
     */
    public static synchronized void stopPlaying() {
        if (tts != null && ttsReady) {
            tts.stop();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        notifyState(false);
    }

    /**
     * Same as stopPlaying.
     */
    public static void clearPlay() {
        stopPlaying();
    }

    /**
     * Frees the speech engine and the player.
     */
    public static synchronized void release() {
        stopPlaying();
        if (tts != null) {
            tts.shutdown();
            tts = null;
            ttsReady = false;
        }
    }

    private static void speakNow(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    private static void notifyState(boolean playing) {
        NaviStateDispatcher.playing = playing;
        VoiceListener listener = voiceListener;
        if (listener != null) {
            listener.onStateChanged(playing);
        }
    }
}
