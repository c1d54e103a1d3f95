package unnamed;

/**
 * The voice pages' side of a voice session: which animation the voice title shows (idle, or
 * "passing" while the recognised words are worked on), and cancelling the session.
 */
public class VoiceController {
    public static final int ANIMATION_IDLE = 0;
    public static final int ANIMATION_PASSING = 1;
    /** Event type posted with the new animation as data. */
    public static final int EVENT_ANIMATION = 3;

    private final VoiceSearchManager manager;
    public int animation = ANIMATION_IDLE;

    public VoiceController(VoiceSearchManager manager) {
        this.manager = manager;
    }

    public void startPassingAnimation() {
        setAnimation(ANIMATION_PASSING);
    }

    public void startIdleAnimation() {
        setAnimation(ANIMATION_IDLE);
    }

    private void setAnimation(int animation) {
        this.animation = animation;
        manager.eventBus.post(VoiceEvent.create(EVENT_ANIMATION, Integer.valueOf(animation)));
    }

    /** Stops listening, speaking and the running search; the title goes idle. */
    public void cancel() {
        manager.stopRecognition();
        manager.stopPlaying();
        manager.resetSearch();
        startIdleAnimation();
    }
}
