package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;

/**
 * Function repository of the voice group (group 5). Row order is the position used by the
 * adapter configs: 0 wav player, 1 audio focus, 2 audio attributes, 3 system volume, 4 audio
 * stream type. Rows 3 and 4 hold no implementation yet, so configs selecting them are rejected.
 */
public abstract class VoiceFuncTable {

    /**
     * Plays prompts through the app's own wav player.
     */
    public static final ScreenEventCallbacks[] wavPlayerFuncs = new ScreenEventCallbacks[]{
            new VoiceFuncGroup.WavPlayerProvider() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public SessionListener getWavPlayer() {
                    return new AutoWavPlayer();
                }
            }
    };

    /**
     * Reports focus as granted without asking AudioManager, and releases nothing.
     */
    public static final ScreenEventCallbacks[] focusFuncs = new ScreenEventCallbacks[]{
            new VoiceFuncGroup.FocusRequester() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public int requestFocus(int streamType, int durationHint) {
                    return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                }

                @Override
                public void abandonFocus() {
                }
            }
    };

    public static final ScreenEventCallbacks[] attributeFuncs = new ScreenEventCallbacks[]{
            // Navigation guidance, music content.
            new VoiceFuncGroup.AudioAttributeProvider() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes ori) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                    }
                    return ori;
                }
            },
            // Navigation guidance, speech content.
            new VoiceFuncGroup.AudioAttributeProvider() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes ori) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    }
                    return ori;
                }
            },
            // Ring-stream prompts as notifications, everything else as navigation guidance.
            new VoiceFuncGroup.AudioAttributeProvider() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes ori) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return streamType == AudioManager.STREAM_RING
                                ? new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
                                : new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    }
                    return ori;
                }
            }
    };

    public static final ScreenEventCallbacks[][] funcs = new ScreenEventCallbacks[][]{
            wavPlayerFuncs,
            focusFuncs,
            attributeFuncs,
            new ScreenEventCallbacks[0],
            new ScreenEventCallbacks[0]
    };
}
