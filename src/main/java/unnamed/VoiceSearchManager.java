package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.voice.VoiceControl;
import com.autonavi.map.voice.VoiceUtils;
import com.autonavi.map.voice.fragment.LocationConfirmFragment;
import com.autonavi.map.voice.model.VoiceRequestParams;
import com.autonavi.map.voice.model.VoiceSharedPref;
import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.minimap.R;
import com.autonavi.plugin.PluginManager;
import com.sydedex.minimap.map.gmap.GLMapView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The voice search session (one for the app): listens through the recognizer, sends what was
 * heard to the voice search server, turns the answer into a VoiceTask and runs it, speaks tips,
 * and tells the voice pages what happens through VoiceEvents on the EventBus.
 * Status: 1 idle, 2 listening, 4 searching, 32 asked to speak again.
 */
public class VoiceSearchManager {
    private static final String TAG = "VoiceSearchManager";
    private static final int MAX_NO_RESULT_TIMES = 3;

    public static final VoiceControl voiceControl = new VoiceControl();
    private static VoiceSearchManager instance;

    /** What was heard last. */
    public static class VoiceData {
        public String content;

        public void reset() {
            content = null;
        }
    }

    /** The speech recognizer: results and silences go to the current task. */
    public class Recognizer implements RecognitionListener {
        private SpeechRecognizer speechRecognizer;

        public void start() {
            Context ctx = activity != null ? activity : context;
            if (!SpeechRecognizer.isRecognitionAvailable(ctx)) {
                Log.w(TAG, "no speech recognizer");
                setStatus(1);
                showTip(R.string.voice_tips_no_result);
                return;
            }
            if (speechRecognizer == null) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(ctx);
                speechRecognizer.setRecognitionListener(this);
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            speechRecognizer.startListening(intent);
        }

        public void stop() {
            if (speechRecognizer != null) {
                speechRecognizer.stopListening();
            }
        }

        public void cancel() {
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
                speechRecognizer.destroy();
                speechRecognizer = null;
            }
        }

        private String firstResult(Bundle results) {
            ArrayList<String> texts = results == null ? null
                    : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            return texts == null || texts.isEmpty() ? null : texts.get(0);
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
            handler.removeCallbacks(listenTimeout);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            handler.removeCallbacks(listenTimeout);
            if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                currentTask.handleNoSpeech();
            } else if (error == SpeechRecognizer.ERROR_NETWORK || error == SpeechRecognizer.ERROR_NETWORK_TIMEOUT) {
                setStatus(1);
                if (activity != null) {
                    VoiceUtils.showNoNetDialog(activity);
                }
            } else {
                setStatus(1);
                showTip(R.string.voice_tips_no_result);
            }
        }

        @Override
        public void onResults(Bundle results) {
            handler.removeCallbacks(listenTimeout);
            String text = firstResult(results);
            voiceData.content = text;
            currentTask.handleRecognizeResult(text, text, true);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            String text = firstResult(partialResults);
            if (text != null) {
                currentTask.handleRecognizeResult(text, text, false);
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }

    public final Context context;
    public final EventBus eventBus = EventBus.getDefault();
    public final VoiceState state = new VoiceState();
    public final VoiceData voiceData = new VoiceData();
    public final Recognizer recognizer = new Recognizer();
    public final VoiceController voiceController = new VoiceController(this);
    public Activity activity;
    public GLMapView mapView;
    public VoiceTask currentTask;
    public VoiceControl.MyNetRequestCallback searchCallback;
    public Callback.Cancelable searchRequest;
    public int status = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable listenTimeout = new Runnable() {
        @Override
        public void run() {
            recognizer.cancel();
            currentTask.handleNoSpeech();
        }
    };

    private VoiceSearchManager(Context context) {
        this.context = context;
        resetTask();
    }

    public static synchronized VoiceSearchManager getInstance() {
        if (instance == null) {
            instance = new VoiceSearchManager(PluginManager.getApplication());
        }
        return instance;
    }

    /** The session, bound to the page's activity and map; null while the page has no activity. */
    public static VoiceSearchManager from(NodeFragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return null;
        }
        VoiceSearchManager manager = getInstance();
        manager.activity = activity;
        GLMapView map = fragment.getMapView();
        if (map != null) {
            manager.mapView = map;
        }
        return manager;
    }

    public static int getMaxNoResultTimes() {
        return MAX_NO_RESULT_TIMES;
    }

    public void setStatus(int status) {
        this.status = status;
        eventBus.post(VoiceEvent.create(2, Integer.valueOf(status)));
    }

    public void startListening() {
        setStatus(2);
        recognizer.start();
        currentTask.startListenTimeout();
    }

    public void scheduleListenTimeout(long delayMs) {
        handler.removeCallbacks(listenTimeout);
        handler.postDelayed(listenTimeout, delayMs);
    }

    public void stopRecognition() {
        handler.removeCallbacks(listenTimeout);
        recognizer.stop();
    }

    public void speak(String text) {
        VoicePlayer.Holder.getInstance().playText(text);
    }

    public void stopPlaying() {
        VoicePlayer.stop();
    }

    /** Speaks the tip and shows it as the pages' feedback. */
    public void showTip(int resId) {
        String tip = context.getString(resId);
        speak(tip);
        eventBus.post(VoiceEvent.create(14, new VoiceFeedback(tip, null)));
    }

    /** Cancels the search under way. */
    public void resetSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        searchRequest = null;
        searchCallback = null;
    }

    /** Ends the session: no more listening, the music may play again, a fresh task. */
    public void finishSession() {
        stopRecognition();
        recognizer.cancel();
        resetSearch();
        VoiceUtils.resumePlayMusic(context);
        voiceController.startIdleAnimation();
    }

    public void resetRetryCount() {
        VoiceSharedPref.clearNoResultTimes();
    }

    /** Forgets the server's last answer; the session holds a default task again. */
    public void resetTask() {
        state.reset();
        VoiceTask task = new VoiceDefaultTask();
        task.context = context;
        task.state = state;
        task.controller = this;
        currentTask = task;
    }

    public void dismissLocationConfirm() {
        NodeFragment last = CC.getLastFragment();
        if (last instanceof LocationConfirmFragment) {
            last.finishFragment();
        }
    }

    /** The server answered searchCallback's request: its task is made and run. */
    public void onSearchResult(String keywords, VoiceRequestParams params) {
        searchRequest = null;
        VoiceSharedPref.clearNoResultTimes();
        voiceData.content = keywords;
        voiceController.startIdleAnimation();
        Context ctx = activity != null ? activity : context;
        currentTask = currentTask.createTask(ctx, this, params, null);
        currentTask.onResume();
    }

    public void onSearchFailed() {
        searchRequest = null;
        voiceController.startIdleAnimation();
        setStatus(1);
        showTip(R.string.voice_tips_no_result);
    }

    public void onSearchError() {
        searchRequest = null;
        voiceController.startIdleAnimation();
        setStatus(1);
        if (activity != null) {
            VoiceUtils.showNoNetDialog(activity);
        } else {
            showTip(R.string.voice_no_net_tip);
        }
    }
}
