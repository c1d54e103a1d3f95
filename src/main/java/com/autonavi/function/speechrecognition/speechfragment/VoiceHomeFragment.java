/*
 * Runs the voice input screen. On view creation it stops any running speech, tells the
 * controller's current task that the screen is shown, and starts a SpeechFlow. While resumed, it
 * gets SpeechEvent objects from EventBus on the main thread and maps each event type to mic
 * animation, progress bar and hint changes. Tapping the mic starts a new listening session when
 * idle and online, or asks the recognizer to stop when already listening. Touches, interactions
 * and every event refresh the flow. Pause resets the screen and unregisters from EventBus, and
 * destroy detaches the controller's dispatcher callback and releases the flow.
 */
package com.autonavi.function.speechrecognition.speechfragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.function.speechrecognition.speechtaskhandle.SpeechTask;
import com.autonavi.function.speechrecognition.speechwidget.SpeechMicAnimateView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DensityUtil;
import unnamed.AppContextHolder2;
import unnamed.DialogUtil;
import unnamed.InputEventHandler;
import unnamed.SpeechController;
import unnamed.SpeechErrorPayload;
import unnamed.SpeechEvent;
import unnamed.SpeechFlow;
import unnamed.SpeechFlowImpl;
import unnamed.SpeechFragmentCallback;
import unnamed.SpeechResultPayload;
import unnamed.SpeechTextPayload;

public class VoiceHomeFragment extends AutoNodeFragment implements InputEventHandler.CloseListener,
        SpeechFragmentCallback, View.OnClickListener, SpeechMicAnimateView.AnimateListener {

    @Override
    public final boolean onInteraction() {
        // Any interaction refreshes the speech flow before returning false.
        speechFlow.refresh();

        return false;
    }

    protected SpeechController speechController;
    SpeechFlow speechFlow;

    private View closeView;
    private TextView hintText;
    private TextView subHintText;
    private SpeechMicAnimateView micView;
    /**
     * Set by a type-1 event and cleared by a type-3, 6, 7, 20, 23 or 25 event and by pause.
     * onClick uses it to choose between starting a session and stopping the recognizer.
     */
    private boolean listening;
    /**
     * The first type-1 event leaves the current hint in place; each later one clears it.
     */
    private boolean firstShow;

    /**
     * True while the no-network dialog is open; isDialogClosed reports its inverse.
     */
    private AtomicBoolean dialogShowing = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("SpeechRecognizerManager", "VoiceHomeFragment onCreate!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_voice_home_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeView = view.findViewById(R.id.iv_voice_close);
        closeView.setOnClickListener(this);

        hintText = (TextView) view.findViewById(R.id.tv_voice_input);
        subHintText = (TextView) view.findViewById(R.id.tv_voice_input_sub);

        micView = (SpeechMicAnimateView) view.findViewById(R.id.speech_mic_view);
        micView.setOnClickListener(this);
        micView.animateListener = this;

        // Returns false so touches are not consumed; every touch on the root view only refreshes
        // the flow.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                speechFlow.refresh();
                return false;
            }
        });

        // Order matters: the flow exists before the controller is used, any old speech is stopped
        // before the task hears onFragmentShow, and the flow starts last.
        speechFlow = new SpeechFlowImpl(this);
        speechController = SpeechController.getInstance();
        SpeechController controller = speechController;
        Logger.logDebug("SpeechRecognizerManager", "onSpeechFragmentShow");
        controller.stopSpeech();
        controller.speechTask.onFragmentShow();
        speechFlow.start();
    }

    /**
     * Posts a type-28 event through EventBus. A type-1 event schedules it 5 seconds after
     * listening starts.
     */
    Runnable timeoutTask = new Runnable() {
        public final void run() {
            // 延时触发
            EventBus.getDefault().post(SpeechEvent.obtain(28));
        }
    };
    
    /**
     * Created lazily on the first type-1 event with the calling thread's looper. The events arrive
     * on the main thread, so that looper is the main one.
     */
    Handler handler = null;

    // 接收语音事件并更新界面
    public void onEventMainThread(SpeechEvent event) {
        if (speechFlow != null)
            speechFlow.refresh();

        switch (event.type) {
        case 1:
            // Type 1 means listening has begun. It restarts the ripple and pulse animations and
            // resets the volume state. On API 11+, it gives each animated view a hardware layer if
            // that view is hardware accelerated.
            listening = true;
            micView.rippleAnimation.reset();
            micView.rippleView.setVisibility(View.VISIBLE);
            micView.rippleView.startAnimation(micView.rippleAnimation);
            micView.volumeState.reset();
            micView.pulseAnimation.reset();
            micView.pulseView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (micView.rippleView.isHardwareAccelerated()) {
                    micView.rippleView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                if (micView.pulseView.isHardwareAccelerated()) {
                    micView.pulseView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            }
            micView.pulseView.startAnimation(micView.pulseAnimation);
            if (!firstShow) {
                firstShow = true;
            } else {
                showHint("", null, false);
            }

            // 5秒后发出超时事件
            EventBus.getDefault().removeStickyEvent(SpeechEvent.obtain(28));
            Runnable task = timeoutTask;
            if (task != null) {
                if (handler == null) {
                    handler = new Handler(Looper.myLooper());
                }
                // Cancelling before re-posting means repeated type-1 events restart the 5-second
                // window instead of stacking timeouts.
                handler.removeCallbacks(task);
                handler.postDelayed(task, 5000L);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 强制为全屏主视距
                if (micView.getLayoutParams().height == DensityUtil.dipToPx(getHostContext().getApplicationContext(), 180)) {
                    micView.setBackgroundColor(getHostContext().getResources().getColor(R.color.voice_alpha_all));
                    micView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            break;

        case 2:
            int volume = event.count;
            SpeechMicAnimateView.VolumeState volumeState = micView.volumeState;
            // A volume of 0 is skipped. Otherwise level = min(volume / 20, 0.7), so volume 10
            // gives 0.5 and volume 20 is capped at 0.7. Levels below baseLevel, or within 0.05 of
            // currentLevel, are ignored. The scale is (baseLevel + 0.4) / (currentLevel + 0.4);
            // with base 0.1 and current 0.5 that is 0.5 / 0.9 ≈ 0.556.
            if (volume != 0) {
                float level = (float) Math.min((volume / 20.0F), 0.7D);
                if (!(level < volumeState.baseLevel)) {
                    // 变化小于0.05时不更新
                    if (!(Math.abs(level - volumeState.currentLevel) < 0.05D)) {
                        volumeState.currentLevel = level;
                        volumeState.scale = (volumeState.baseLevel - -0.4F)
                                / (volumeState.currentLevel - -0.4F);
                    }
                }
            }
            break;

        case 3:
            // Type 3 switches to the progress bar only when the inherited paused flag is false.
            if (!paused) {
                listening = false;
                micView.stopListening();
                micView.showProcesBar();
            }
            break;

        case 4:
        case 5:
            // The payload must be a String, or the cast throws ClassCastException.
            showHint((String) event.payload, null, false);
            break;

        case 6:
        case 7:
        case 25:
            // Types 6, 7 and 25 end the session and also stop speech in the controller.
            listening = false;
            speechController.stopSpeech();
            micView.stopListening();
            micView.hideProcesBar();
            break;

        case 8:
            micView.showProcesBar();
            break;

        case 10:
            micView.hideProcesBar();
            break;

        case 14:
        	showHint(((SpeechTextPayload)event.payload).text, null, false);
        	break;

        case 15:
        	micView.stopListening();
        	micView.hideProcesBar();
        	showHint(((SpeechResultPayload)event.payload).text, null, false);
        	break;

        case 17:
            micView.hideProcesBar();
            // Retry text is shown while count < limit and the final text once the limit is
            // reached. With limit 3, count 1 asks to try again and count 3 gives up. Type 19
            // prefers the payload's text over the default at the limit.
            showHint(
                    (event.count < event.limit ? getResString(R.string.auto_speech_no_result_again) : getResString(R.string.auto_speech_no_result_finish))
                    , null, false);
            break;

        case 18:
        	micView.hideProcesBar();
        	showHint(
        			 (event.count < event.limit ? getResString(R.string.auto_speech_too_short_again) : getResString(R.string.auto_speech_too_short_finish))
        			, null, false);
            break;

        case 19:
            micView.hideProcesBar();
            showHint(
            		(event.count < event.limit ? getResString(R.string.auto_speech_noresult_speak_again) : (event.payload != null ? event.payload.toString() : getResString(R.string.auto_speech_noresult)))
            		, null, false);
            break;

        case 20:
            listening = false;
            micView.stopListening();
            micView.hideProcesBar();
            showHint(getResString(R.string.auto_speech_network_error_try_again), null, false);
            // A network error also opens the dialog, without the extra prompt that a mic tap adds.
            showNoNetworkDialog(false);
            break;

        case 21:
            micView.stopListening();
            micView.hideProcesBar();
    		// Type 21 stops the flow and disables the mic, so taps on it are no longer delivered.
    		// Nothing in this class enables it again.
    		if (speechFlow != null) speechFlow.stop();
    		micView.setEnabled(false);
            break;

        case 22:
            micView.stopListening();
            micView.hideProcesBar();
            showHint(getResString(R.string.auto_speech_system_busy_wait_try), null, false);
            break;

        case 23:
            listening = false;
            micView.stopListening();
            micView.hideProcesBar();
            showHint(getResString(R.string.auto_speech_error_wait_try), null, false);
            break;

        case 29:
        	showHint(((SpeechErrorPayload)event.payload).text, null, false);
        	break;
        	
        case 30:
        	showHint(((SpeechTextPayload)event.payload).text, null, false);
        	break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_voice_close:
            hideKeyboardAndRemove();
            break;
        case R.id.speech_mic_view:
            // The animation and the progress bar are reset on every mic tap, whichever branch
            // follows.
            micView.hideProcesBar();
            micView.stopListening();
            if (!listening) {
                if (AppContextHolder2.isNetworkAvailable()) {
                    SpeechController controller = speechController;
                    Logger.logDebug("SpeechRecognizerManager", "click-startListen");
                    if (controller.startListener != null) {
                        controller.startListener.onStartListen();
                    }
                    Activity activity = controller.activity;
                    // A session starts only if the controller already holds a task and an
                    // activity. The old task is replaced by a fresh one before startSpeech;
                    // otherwise the tap does nothing more.
                    if (controller.speechTask != null && activity != null) {
                        controller.speechTask = SpeechTask.create(activity.getApplicationContext(), controller);
                        controller.startSpeech();
                    }
                } else {
                    showNoNetworkDialog(true);
                }
            } else {
                if (speechController != null) {
                    Logger.logDebug("SpeechRecognizerManager", "stopListen");
                    speechController.recognizer.stopListen();
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The try block keeps onResume going if registration throws, for example because this
        // fragment is already registered.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("SpeechRecognizerManager", "EventBus register crash!!!");
        }

        if (speechFlow != null) {
            speechFlow.refresh();
        }
        Logger.logDebug("SpeechRecognizerManager", getClass().getSimpleName() + " Fragment onResume!");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the listening state: it stops speech, clears the hint, and pauses the flow before
        // unregistering. It also cancels the pending timeout so no type-28 event is posted after
        // leaving, and resets listening so the next tap starts a session.
        micView.stopListening();
        micView.hideProcesBar();
        if (speechController != null)
            speechController.stopSpeech();
        showHint("", null, false);
        speechFlow.pause();
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacks(timeoutTask);
        listening = false;
        Logger.logDebug("SpeechRecognizerManager", getClass().getSimpleName() + " Fragment onPause!");
    }
    
    @Override
    public void onDestroy() {
        Logger.logDebug("SpeechRecognizerManager", getClass().getSimpleName() + " Fragment onDestroy!");
        if (speechController != null) {
            SpeechController controller = speechController;
            if (controller.eventDispatcher != null) {
                // The controller is obtained as a shared instance that outlives this fragment, so
                // its dispatcher callback is cleared here instead of being left set.
                controller.eventDispatcher.callback = null;
            }
            speechController.stopSpeech();
        }
        speechFlow.release();
        super.onDestroy();
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        hideKeyboardAndRemove();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final void onBackClick() {
        hideKeyboardAndRemove();
    }
	@Override
    public final void showHint(String text, String speechText, boolean showTips) {
    	if (hintText == null) {
    		return;
    	}
        hintText.setText(text);
        if (TextUtils.isEmpty(speechText)) {
            subHintText.setVisibility(View.GONE);
        } else {
            subHintText.setVisibility(View.VISIBLE);
            subHintText.setText(speechText);
            subHintText.setGravity(showTips ? Gravity.CENTER : Gravity.LEFT);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)subHintText.getLayoutParams();
            lp.gravity = showTips ? Gravity.CENTER : Gravity.LEFT;
            subHintText.setLayoutParams(lp);
        }
    }

    @Override
    public final boolean isDialogClosed() {
        return !dialogShowing.get();
    }

    private void showNoNetworkDialog(boolean isClose) {
        // The dialog flag is raised and the flow is paused while the dialog is up. The dialog's
        // onClick2 callback clears the flag and refreshes the flow.
        dialogShowing.set(true);
        speechFlow.pause();
        DialogUtil.showNetworkDialog(this, new NodeAlertDialogFragment.ButtonListener() {
            public void onClick2(NodeAlertDialogFragment dialog) {
                dialogShowing.set(false);
                speechFlow.refresh();
            }
        });
        // Only the mic-tap path passes true, which also calls showPrompt with the check-network
        // string.
        if (isClose)
            speechController.showPrompt(R.string.auto_speech_nonetwork_check);
    }
}
