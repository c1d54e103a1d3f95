package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Closes the voice page (callback.onBackClick) after IDLE_TIMEOUT_MS without interaction, unless
 * a dialog of the page is open then.
 */
public class SpeechFlowImpl implements SpeechFlow {
    /** How long the page waits without interaction before it closes. */
    static final long IDLE_TIMEOUT_MS = 30000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechFragmentCallback callback;
    private boolean running;

    private final Runnable idleTask = new Runnable() {
        @Override
        public void run() {
            SpeechFragmentCallback cb = callback;
            if (running && cb != null && cb.isDialogClosed()) {
                running = false;
                cb.onBackClick();
            }
        }
    };

    /** The page also becomes the one the speech controller shows its prompts on. */
    public SpeechFlowImpl(SpeechFragmentCallback callback) {
        this.callback = callback;
        SpeechController.getInstance().eventDispatcher.callback = callback;
    }

    @Override
    public void start() {
        running = true;
        schedule();
    }

    @Override
    public void refresh() {
        if (callback != null) {
            running = true;
            schedule();
        }
    }

    @Override
    public void pause() {
        handler.removeCallbacks(idleTask);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(idleTask);
    }

    @Override
    public void release() {
        stop();
        callback = null;
    }

    private void schedule() {
        handler.removeCallbacks(idleTask);
        handler.postDelayed(idleTask, IDLE_TIMEOUT_MS);
    }
}
