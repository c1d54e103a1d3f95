package unnamed;

/** Told of the buttons of the HUD's start guide. */
public interface HudActionListener {
    /** The user closed the start guide. */
    void onStartGuideClose();

    /** The user confirmed the start guide (it is hidden already). */
    void onStartGuideConfirm();
}
