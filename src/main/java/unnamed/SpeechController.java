package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.framework.NodeFragment;
import com.autonavi.function.speechrecognition.speechfragment.VoiceHomeFragment;
import com.autonavi.function.speechrecognition.speechtaskhandle.SpeechTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Runs the voice input of the voice page: the recognizer (the system speech recognizer) listens,
 * its progress goes out as SpeechEvents on the EventBus, and the recognised text goes to the
 * current speech task, which turns it into a search.
 */
public final class SpeechController {
    private static final String TAG = "SpeechRecognizerManager";
    private static final SpeechController INSTANCE = new SpeechController();

    /** Told when the user starts a new listening by tapping the microphone. */
    public interface StartListener {
        void onStartListen();
    }

    /** Posts the events of the voice input and holds the page that shows them. */
    public static final class EventDispatcher {
        public SpeechFragmentCallback callback;

        public void post(SpeechEvent event) {
            EventBus.getDefault().post(event);
        }
    }

    /** The listening part: the system speech recognizer, its results reported as SpeechEvents. */
    public final class Recognizer implements RecognitionListener {
        private SpeechRecognizer recognizer;

        public void startListen(Context context) {
            if (recognizer == null) {
                if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                    eventDispatcher.post(SpeechEvent.obtain(21));
                    return;
                }
                recognizer = SpeechRecognizer.createSpeechRecognizer(context.getApplicationContext());
                recognizer.setRecognitionListener(this);
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            recognizer.startListening(intent);
        }

        public void stopListen() {
            if (recognizer != null) {
                recognizer.stopListening();
            }
        }

        void cancel() {
            if (recognizer != null) {
                recognizer.cancel();
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            eventDispatcher.post(SpeechEvent.obtain(1));
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            eventDispatcher.post(SpeechEvent.obtain(2, Math.max(0, Math.round(rmsdB)), 0));
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            eventDispatcher.post(SpeechEvent.obtain(3));
        }

        @Override
        public void onError(int error) {
            Log.i(TAG, "recognizer error " + error);
            switch (error) {
                case SpeechRecognizer.ERROR_NETWORK:
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                case SpeechRecognizer.ERROR_SERVER:
                    eventDispatcher.post(SpeechEvent.obtain(20));
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    noResult(17);
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    noResult(18);
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    eventDispatcher.post(SpeechEvent.obtain(22));
                    break;
                default:
                    eventDispatcher.post(SpeechEvent.obtain(23));
                    break;
            }
        }

        @Override
        public void onResults(Bundle results) {
            String text = first(results);
            if (text == null) {
                noResult(17);
                return;
            }
            failures = 0;
            eventDispatcher.post(SpeechEvent.obtain(15, new SpeechResultPayload(text)));
            if (speechTask != null) {
                speechTask.onResult(text);
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            String text = first(partialResults);
            if (text != null) {
                eventDispatcher.post(SpeechEvent.obtain(14, new SpeechTextPayload(text)));
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        private String first(Bundle bundle) {
            ArrayList<String> list = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            return list == null || list.isEmpty() ? null : list.get(0);
        }
    }

    /** Attempts without a result after which the page stops asking again. */
    public static final int RETRY_LIMIT = 3;

    public SpeechTask speechTask;
    public StartListener startListener;
    public Activity activity;
    public final Recognizer recognizer = new Recognizer();
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    private int failures;
    private NodeFragment fromFragment;

    private SpeechController() {
    }

    /** The controller, with a speech task for the voice page once the app context is there. */
    public static SpeechController getInstance() {
        if (INSTANCE.speechTask == null) {
            Context context = AppContextHolder.getContext();
            if (context != null) {
                INSTANCE.speechTask = SpeechTask.create(context.getApplicationContext(), INSTANCE);
            }
        }
        return INSTANCE;
    }

    /** The controller with fragment as the page to open the voice page from. */
    public static SpeechController forFragment(NodeFragment fragment) {
        INSTANCE.fromFragment = fragment;
        if (fragment != null && fragment.getActivity() != null) {
            INSTANCE.activity = fragment.getActivity();
        }
        return INSTANCE;
    }

    /** Starts listening with the current task. */
    public void startSpeech() {
        Context context = activity != null ? activity : AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        if (speechTask == null) {
            speechTask = SpeechTask.create(context.getApplicationContext(), this);
        }
        recognizer.startListen(context);
    }

    /** Stops listening; nothing more is recognised until the next start. */
    public void stopSpeech() {
        recognizer.cancel();
    }

    /** Shows the text of resId as the hint of the voice page. */
    public void showPrompt(int resId) {
        SpeechFragmentCallback page = eventDispatcher.callback;
        Context context = activity != null ? activity : AppContextHolder.getContext();
        if (page != null && context != null) {
            page.showHint(context.getString(resId), null, false);
        }
    }

    /**
     * Opens the voice page (unless it is on top already) and handles keyword as if it had been
     * spoken.
     */
    public void showKeyword(String keyword) {
        if (!(fromFragment instanceof VoiceHomeFragment)) {
            CC.startFragment(VoiceHomeFragment.class);
        }
        Context context = activity != null ? activity : AppContextHolder.getContext();
        if (speechTask == null && context != null) {
            speechTask = SpeechTask.create(context.getApplicationContext(), this);
        }
        eventDispatcher.post(SpeechEvent.obtain(15, new SpeechResultPayload(keyword)));
        if (speechTask != null) {
            speechTask.onResult(keyword);
        }
    }

    /** An attempt without result: the page asks again until RETRY_LIMIT attempts failed. */
    void noResult(int type) {
        failures++;
        eventDispatcher.post(SpeechEvent.obtain(type, failures, RETRY_LIMIT));
        if (failures >= RETRY_LIMIT) {
            failures = 0;
        }
    }
}
