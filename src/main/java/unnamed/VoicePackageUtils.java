package unnamed;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

/**
 * Checks on voice packages.
 */
public final class VoicePackageUtils {
    private VoicePackageUtils() {
    }

    /** A voice is valid when it has its id (subname) and a state. */
    public static boolean isValidVoice(AutoVoice voice) {
        return voice != null && voice.getSubname() != null && voice.getSubname().length() > 0
                && voice.getStatus() != null;
    }
}
