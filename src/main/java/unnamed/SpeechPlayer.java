package unnamed;

import com.autonavi.common.utils.ENaviSpeechNextType;
import com.autonavi.core.utils.Logger;

/**
 * Speaks a text through the drive module's voice (module_service_drive), which plays it only while
 * the voice is switched on.
 */
public class SpeechPlayer {
    private static final String TAG = "SpeechPlayer";

    private ENaviSpeechNextType lastNextType;

    public void play(String text, ENaviSpeechNextType nextType) {
        this.lastNextType = nextType;
        Object registry = SpeechManager.getContext() != null ? SpeechManager.getContext() : AppContextHolder2.appContext;
        if (!(registry instanceof ServiceRegistry)) {
            Logger.debug(TAG, "no service registry, text not spoken");
            return;
        }
        DriveService drive = (DriveService) ((ServiceRegistry) registry).getService("module_service_drive");
        if (drive != null) {
            drive.playText(text);
        }
    }

    public ENaviSpeechNextType getLastNextType() {
        return lastNextType;
    }
}
