package unnamed;

import com.autonavi.common.utils.ToastHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's voice settings: whether the prompts are muted and the volume the speech engine speaks
 * at; prompts and tips go through it.
 */
public final class AutoSettings {

    /**
     * Holds the process's settings.
     */
    public static final class Holder {
        private Holder() {
        }

        public static AutoSettings getInstance() {
            return INSTANCE.get();
        }
    }

    /** The process's settings (the same object as getInstance). */
    public static final AtomicReference<AutoSettings> INSTANCE = new AtomicReference<>(new AutoSettings());

    /** The volume value of the speech engine (-32765 silent .. 32765 loudest). */
    private static volatile int ttsVolume = 32765;

    /** The prompts are muted. */
    public volatile boolean muted;

    private AutoSettings() {
    }

    public static AutoSettings getInstance() {
        return INSTANCE.get();
    }

    public static void setTtsVolume(int volume) {
        ttsVolume = volume;
    }

    /**
     * Whether a guidance is running (its prompts take the voice).
     */
    public static boolean isNaviActive() {
        return AppState.isNavigating;
    }

    /**
     * Whether the prompts can be heard: not muted and not at the silent volume.
     */
    public boolean isVolumeEnabled() {
        return !muted && ttsVolume > -32765;
    }

    /**
     * Speaks the text through the drive module's voice, when the prompts can be heard.
     */
    public void playSound(String text) {
        if (!isVolumeEnabled()) {
            return;
        }
        Object registry = AppContextHolder2.application;
        if (registry instanceof ModuleRegistry) {
            DriveService driveService = (DriveService) ((ModuleRegistry) registry).getService("module_service_drive");
            if (driveService != null) {
                driveService.playText(text);
            }
        }
    }

    /**
     * Shows the tip as a toast.
     */
    public void showTip(String tip) {
        ToastHelper.showToast(tip);
    }
}
