package unnamed;

/**
 * The widget's voice switch and the checks its shortcuts make before they start navigation: the
 * stored mute flag (applied to the guidance voice on demand), whether navigation runs, and the
 * validation that must pass (code 1) before the widget starts a route.
 */
public class MuteController {
    public static boolean muted;

    public static final MuteController INSTANCE = new MuteController();

    public static MuteController getInstance() {
        return INSTANCE;
    }

    public static boolean isNavigating() {
        return AutoWidgetManager.getInstance().isInNavi();
    }

    public static boolean isMuted() {
        return muted;
    }

    public static void setMuted(boolean isMuted) {
        muted = isMuted;
    }

    /** Applies the stored flag to the guidance voice. */
    public static void applyMute() {
        AutoWidgetManager.getInstance().setMute(muted);
    }

    /**
     * Validation before the widget starts a route. This build has no validation service behind
     * the widget, so it answers "not validated" (0) and the widget opens the main map instead.
     */
    public static void validate(OfflineModuleService.ValidateCallback callback) {
        if (callback != null) {
            callback.onValidateResult(0);
        }
    }
}
