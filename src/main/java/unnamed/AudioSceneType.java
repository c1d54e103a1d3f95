package unnamed;

/**
 * Audio scenes for focus requests by scene. The first four are the focus types of
 * AutoAudioManager (0 TTS, 1 sound file, 2 group broadcast, 3 recording); MUSIC is media played
 * on the music stream.
 */
public final class AudioSceneType {
    public static final int TTS = 0;
    public static final int WAV = 1;
    public static final int GROUP = 2;
    public static final int RECORD = 3;
    public static final int MUSIC = 4;

    private AudioSceneType() {
    }
}
