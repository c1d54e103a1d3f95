/*
 * Common base for voice fragments built on NodeFragment. onCreate reads the voice_process and
 * silence_show flags from the arguments. Only in the voice process does it take the controller
 * from the VoiceSearchManager and request a screen orientation and screen-on. Subclasses supply
 * their view through createContentView, because onCreateView is final. The fragment is registered
 * on the EventBus only between onResume and onPause; onPause also stops recognition and playback,
 * and a close-top event finishes the page.
 */
package com.autonavi.map.voice.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.common.CC;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.voice.model.VoiceSharedPref;

import de.greenrobot.event.EventBus;

import unnamed.VoiceController;
import unnamed.VoiceSearchManager;
import unnamed.VoiceConfig;
import unnamed.VoiceEvent;

/**
 * 语音Fragment的基类
 */
public abstract class VoiceBaseFragment extends NodeFragment {
    protected VoiceSearchManager voiceSearchManager;
    protected VoiceController voiceController;

    /**
     * Set only from the arguments; it decides whether the controller is fetched and whether the
     * passing animation starts.
     */
    protected boolean voiceProcess; // 是否在语音流程
    // 是否静默展示
    protected boolean silenceShow = false;

    protected boolean fragmentClosing; // 页面关闭的标记

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceSearchManager", this.getClass().getSimpleName() + " Fragment onCreate");
        }
        // Reset on every creation; only the close-top event sets it to true.
        fragmentClosing = false;

        NodeFragmentBundle bundle = getNodeFragmentArguments();
        if (bundle != null) {
            voiceProcess = bundle.getBoolean("voice_process", false);
            silenceShow = bundle.getBoolean("silence_show", false);
        }

        // The manager is looked up even outside the voice process, so onPause can stop recognition
        // and playback for every subclass; the controller is taken only when voiceProcess is true.
        voiceSearchManager = VoiceSearchManager.from(this);
        if (voiceProcess && voiceSearchManager != null) {
            voiceController = voiceSearchManager.voiceController;
            requestScreenOrientation(0);
            requestScreenOn(true);
        }
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceSearchManager", "VoiceController is :" + voiceController);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceSearchManager", this.getClass().getSimpleName() + " Fragment onCreateView");
        }
        // Subclass hook; the default implementation returns null.
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //进入语音界面后启动passing动画
        if (voiceProcess && voiceController != null && !VoiceSharedPref.showModeSwitchTip() && !silenceShow) {
            // Skipped when the mode-switch tip is due or the page is shown silently, as well as
            // outside the voice process or when there is no controller.
            voiceController.startPassingAnimation();
        }

    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so events reach the fragment only while it is
        // resumed.
        EventBus.getDefault().register(this);
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceSearchManager", this.getClass().getSimpleName() + " Fragment onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (voiceSearchManager != null) {
            voiceSearchManager.stopRecognition();
            voiceSearchManager.stopPlaying();
        }
        EventBus.getDefault().unregister(this);
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceSearchManager", this.getClass().getSimpleName() + " Fragment onPause");
        }
    }

    @Override
    public void onDestroy() {
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceSearchManager", this.getClass().getSimpleName() + " Fragment onDestroy");
        }
        // The controller is cancelled only when the container's last fragment is a
        // VoiceMainFragment; otherwise it is left as it is.
        if (voiceController != null && (CC.getLastFragment() instanceof VoiceMainFragment)) {
            voiceController.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called by EventBus on the main thread. Only type 7 is handled: it marks the page as closing
     * and then finishes it. All other types are ignored.
     */
    public void onEventMainThread(VoiceEvent event) {
        switch (event.type) {
            case 7: // 关闭顶部页面
                fragmentClosing = true;
                if (VoiceConfig.DEBUG) {
                    Log.i("VoiceSearchManager", this.getClass().getSimpleName() + " closeTop.");
                }
                finishFragment();
                break;
        }
    }
}
