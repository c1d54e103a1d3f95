package unnamed;

import android.content.Context;

import com.iflytek.adapter.custommvwservice.CustomMvwSession;
import com.iflytek.adapter.custommvwservice.IMvwListener;

/**
 * Voice wake-up during route choice and guidance prompts: after the app asks a question (for
 * instance whether to start navigation), it listens for the answer words through the voice
 * vendor's wake-word session and passes a positive (word 0) or negative answer to the listener.
 */
public class IflyWakeupManager {
    private static final String TAG = "CallIfly";
    private static IflyWakeupManager sInstance;

    public Context context;
    public CustomMvwSession mvwSession;
    public MvwListener mvwListener = new MvwListener();
    public VoiceWakeupListener wakeupListener;
    public int wakeupType;
    public boolean isInited;
    public boolean isStarted;

    public static synchronized IflyWakeupManager getInstance() {
        if (sInstance == null) {
            sInstance = new IflyWakeupManager();
        }
        return sInstance;
    }

    /**
     * Starts listening for the answer words of wakeupType; does nothing before the session was
     * initialised.
     */
    public void startWakeup() {
        if (mvwSession == null || !isInited) {
            Logger2.debug(TAG, "startWakeup not inited, session = {?}", mvwSession);
            isStarted = false;
            return;
        }
        isStarted = mvwSession.start(wakeupType) == 0;
        Logger2.debug(TAG, "startWakeup type = {?} started = {?}", wakeupType, isStarted);
    }

    public void stopWakeup() {
        Logger2.debug(TAG, "stopWakeup started = {?}", isStarted);
        if (mvwSession != null && isStarted) {
            mvwSession.stop();
        }
        isStarted = false;
    }

    /**
     * Receives the session's callbacks.
     */
    public class MvwListener implements IMvwListener {
        /** Told once when the session has finished its initialisation successfully. */
        public VoiceCallback initFinishCallback;

        @Override
        public void onMvwInited(boolean success, int errorCode) {
            Logger2.debug(TAG, "onMvwInited success = {?} errorCode = {?}", success, errorCode);
            isInited = success;
            if (success && initFinishCallback != null) {
                initFinishCallback.onFinish();
            }
            initFinishCallback = null;
        }

        @Override
        public void onMvwWakeup(int scene, int wordId, int score, String word) {
            Logger2.debug(TAG, "onMvwWakeup scene = {?} wordId = {?} word = {?}", scene, wordId, word);
            if (!isStarted || wakeupListener == null) {
                return;
            }
            if (wordId == 0) {
                wakeupListener.onPositiveOperation(wakeupType, word);
            } else {
                wakeupListener.onNegativeOperation(wakeupType);
            }
        }
    }
}
