/*
 * Runs a voice-command loop. A wake-word detector calls onWakeUp, which stops current playback,
 * speaks a prompt, shows the wake panel and initializes the recognizer on a background thread.
 * Listening starts only once both the recognizer init and the spoken prompt have finished; two
 * flags guarded by aitalkLock coordinate this. Results reach onAitalkCmd, which turns a numeric
 * feedback ID into map, navigation, settings or volume actions and speaks a reply. Two seconds
 * later it rebuilds the detector and hides the panel. A static init extracts recognizer resources
 * in the background, and static helpers keep a guide flag and a usage count in shared preferences.
 */
package com.iflytek;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.autonavi.common.CC;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.utils.ZipUtils;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;
import com.autonavi.navi.AutoNaviFragment;
import com.autonavi.navi.AutoNaviFragment.WakeUpPanel;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.iflytek.asr.AsrService.Aitalk;
import com.iflytek.wakeup.Ivw;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import unnamed.AutoAsyncExecutor;
import unnamed.NaviStateDispatcher;

/**
 * Registers as a playback listener so that onPlaySentenceEnd can tell when the spoken wake prompt
 * has finished.
 */
public class AutoNaviWakeTalk implements NaviStateDispatcher.PlaybackListener {
    private static final String WAKE_UP_STRING1 = CC.getApplication().getString(R.string.wake_talk_wakeup_title1);
    private static final String WAKE_UP_STRING2 = CC.getApplication().getString(R.string.wake_talk_wakeup_title2);
    private static final String NO_SPEECH_STRING1 = CC.getApplication().getString(R.string.wake_talk_no_speak1);
    private static final String NO_SPEECH_STRING2 = CC.getApplication().getString(R.string.wake_talk_no_speak2);
    private static final String NO_SPEECH_STRING3 = CC.getApplication().getString(R.string.wake_talk_no_speak3);
    private static final String TAG = "WakeTalk";
    /**
     * Delay in milliseconds between showing a recognition result and restarting wake-word
     * detection.
     */
    private static final long RESULT_SHOW_TIME = 2000;
    private Ivw mIvm;
    private Aitalk mAitalk;
    private AudioManager mAudioManager;
    private WeakReference<WakeUpPanel> mRef;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * every posted runnable runs there.
     */
    private Handler mHandler = new Handler();
    private boolean mIsAitalkInited;
    private boolean mIsWakeupStrPlayed;
    /**
     * Flips on every wake-up, so prompts alternate: first WAKE_UP_STRING1, then WAKE_UP_STRING2,
     * then STRING1 again.
     */
    private boolean mShouldUseWakeUpString1 = true;
    public static boolean hasInited = false;
    public static String aitalkResPath = "";
    public byte[] ivwBuf;
    public byte[] aitalkBuf;
    /**
     * Zero-length array used only as a monitor for the init/prompt handshake between the
     * background thread and the playback callback.
     */
    private byte[] aitalkLock = new byte[0];
    /**
     * Static, so the no-speech message cycle carries over between instances; starting at STRING3
     * makes the first no-speech reply STRING1.
     */
    public static String noSpeechStr = NO_SPEECH_STRING3;

    public AutoNaviWakeTalk(WakeUpPanel wakeUpPanel, Context context) {
        mRef = new WeakReference<WakeUpPanel>(wakeUpPanel);
        int err = 0;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Reads the whole asset into ivwBuf, sizing the buffer from available() before the single
        // read.
        try {
            AssetManager asset = context.getAssets();
            InputStream ivwStream = asset.open("aitalk/ivModel.irf");
            int size = ivwStream.available();
            ivwBuf = new byte[size];
            ivwStream.read(ivwBuf, 0, size);
            ivwStream.close();
        } catch (IOException e) {
            err = 1;
            Log.e(TAG, "error reading ivModel.irf");
        }

        try {
            AssetManager asset = context.getAssets();
            InputStream aitalkStream = asset.open("aitalk/aitalk.xml");
            int size = aitalkStream.available();
            aitalkBuf = new byte[size];
            aitalkStream.read(aitalkBuf, 0, size);
            aitalkStream.close();
        } catch (IOException e) {
            err = 1;
            Log.e(TAG, "error reading aitalk.xml");
        }

        // The detector is created and the playback listener registered only when both assets were
        // read and both buffers are non-empty; otherwise mIvm stays null and wake-up never fires.
        if (err == 0 && null != ivwBuf && ivwBuf.length > 0 && null != aitalkBuf && aitalkBuf.length > 0) {
            mIvm = new Ivw(this);
            mIvm.setWakeUpState(true);
            NaviStateDispatcher.addListener(this);
        }
    }

    /**
     * Prepares the recognizer resource folder off the main thread; hasInited becomes true only if
     * every step finishes without an exception.
     */
    public static void init(final Context context, final String storagePath) {
        AutoAsyncExecutor.runInBackground(new Runnable() {

            @Override
            public void run() {
                String[] resNames = {"grm.irf", "iFlyDefG", "ivAM.irf", "ivCMNParam.irf", "ivDTree.irf", "ivFM.irf",
                        "ivMHTab.irf", "ivModel.irf", "ivNumb.irf", "VoiceTagGrm.irf"};
                try {
                    File dir = new File(storagePath + "aitalk");
                    aitalkResPath = dir.getAbsolutePath();
                    // Adds a trailing slash so callers can append file names directly to
                    // aitalkResPath.
                    if (!aitalkResPath.endsWith("/")) {
                        aitalkResPath += "/";
                    }
                    Log.e(TAG, "aitalkResPath " + aitalkResPath);
                    boolean ok = true;
                    // A plain file at the folder's path is deleted first, because mkdir would fail
                    // while it exists.
                    if (dir.exists() && !dir.isDirectory()) {
                        ok = dir.delete();
                    }
                    if (ok) {
                        if (!dir.exists()) {
                            ok = dir.mkdir();
                        }
                    }
                    // resources are extracted again when the folder could not be prepared or a file is missing
                    boolean needToDecompress = !ok;
                    // Any one missing name out of the ten in resNames forces a full extraction of
                    // the archive asset over the folder.
                    if (ok) {
                        for (String name : resNames) {
                            File f = new File(dir, name);
                            if (!f.exists()) {
                                needToDecompress = true;
                                break;
                            }
                        }
                    }

                    if (needToDecompress) {
                        InputStream stream = context.getAssets().open("aitalk/aitalk.png");
                        ZipUtils.decompress(stream, dir.getAbsolutePath());
                    }
                    hasInited = true;
                } catch (Exception e) {
                    CatchExceptionUtil.normalPrintStackTrace(e);
                }
            }
        });
    }

    private static final String KEY_HAS_GUIDE_SHOWN = "KEY_HAS_GUIDE_SHOWN";
    public static boolean hasGuideShown() {
        // Mode 0 opens the private "WAKE_TALK" preferences; the flag reads false until
        // setGuideShown is called.
        return CC.getApplication().getSharedPreferences("WAKE_TALK", 0).getBoolean(KEY_HAS_GUIDE_SHOWN, false);
    }

    public static void setGuideShown() {
        // commit writes synchronously on the calling thread, so the value is on disk when the
        // method returns.
        CC.getApplication().getSharedPreferences("WAKE_TALK", 0).edit().putBoolean(KEY_HAS_GUIDE_SHOWN, true).commit();
    }

    private static final String KEY_USED_TIMES = "KEY_USED_TIMES";
    public static int getUsedTimes() {
        return CC.getApplication().getSharedPreferences("WAKE_TALK", 0).getInt(KEY_USED_TIMES, 0);
    }

    /**
     * Stores n as given; callers must read getUsedTimes and write back the incremented value
     * themselves.
     */
    public static void setUsedTimes(int n) {
        CC.getApplication().getSharedPreferences("WAKE_TALK", 0).edit().putInt(KEY_USED_TIMES, n).commit();
    }

    public void onDestroy() {
        if (null != mIvm) {
            mIvm.destroy();
        }
        if (null != mAitalk) {
            mAitalk.destroy();
        }
        NaviStateDispatcher.removeListener(this);
        // Dropping all pending runnables also cancels the delayed restart from onAitalkCmd, which
        // would otherwise create a new detector after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true only when the panel is still reachable, its owner fragment is not the top
     * active one, and the fragment held by nodeFragmentRef is top active.
     */
    public boolean canWakeUp() {
        WakeUpPanel wakeUpPanel = mRef.get();
        if (null != wakeUpPanel && !wakeUpPanel.owner.isTopActiveFragment() && null != wakeUpPanel.nodeFragmentRef) {
            NodeFragment fragment = wakeUpPanel.nodeFragmentRef.get();
            if (null != fragment) {
                return fragment.isTopActiveFragment();
            }
        }
        return false;
    }

    public void onWakeUp() {
        Log.e(TAG, "onWakeUp");
        final WakeUpPanel wakeUpPanel = mRef.get();
        if (null != wakeUpPanel) {
            AutoNaviEngine.getInstance().isAiTalking = true;
            NaviStateDispatcher.stopPlaying();

            // Both handshake flags are reset before the new recognizer starts, so stale state from
            // an earlier wake-up cannot start listening early.
            mIsAitalkInited = false;
            mIsWakeupStrPlayed = false;

            String wakeupStr = mShouldUseWakeUpString1 ? WAKE_UP_STRING1 : WAKE_UP_STRING2;
            // Kept so onPlaySentenceEnd can match the finished sentence against this exact prompt.
            playingWakeupStr = wakeupStr;
            mShouldUseWakeUpString1 = !mShouldUseWakeUpString1;
            NaviStateDispatcher.playText(wakeupStr);

            wakeUpPanel.setWakePanelVisible(true);
            mAitalk = new Aitalk(this);
            AutoAsyncExecutor.runInBackground(new Runnable() {

                @Override
                public void run() {
                    if (null != mAitalk) {
                        // If init succeeds, the flag is set under the lock and the prompt flag
                        // checked in the same block. Whichever of this thread or onPlaySentenceEnd
                        // finishes second calls postOnInitTalk.
                        if (mAitalk.init()) {
                            synchronized (aitalkLock) {
                                mIsAitalkInited = true;
                                if (mIsWakeupStrPlayed) {
                                    postOnInitTalk();
                                }
                            }
                        } else if (null != mHandler) {
                            // A failed init is reported on the handler thread as a null result,
                            // which goes through the no-speech path and the normal restart.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onAitalkCmd(null, 0);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Called once both conditions of the handshake are met; it switches from wake-word detection
     * to listening on the handler thread.
     */
    private void postOnInitTalk() {
        // Clearing the prompt text stops later sentence-end callbacks from matching and starting
        // recognition a second time.
        playingWakeupStr = null;
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                Log.e(TAG, "onInitTalk");

                // The wake-word detector is destroyed before the recognizer starts; onAitalkCmd's
                // delayed runnable creates a new one.
                if (null != mIvm) {
                    mIvm.destroy();
                    mIvm = null;
                }
                if (null != mAitalk) {
                    mAitalk.start();
                    WakeUpPanel wakeUpPanel = mRef.get();
                    if (null != wakeUpPanel) {
                        wakeUpPanel.wakeupText.setText(R.string.wake_talk_speak_please);
                        wakeUpPanel.volumeView.setVisibility(View.VISIBLE);
                        wakeUpPanel.volumeView.startWaveAnimation();
                    }
                }
            }

        });
    }

    public String playingWakeupStr;

    /**
     * Receives the recognized text and feedback ID, or null and 0 when nothing was recognized or
     * init failed. The recognizer is always torn down here, while the result is shown only if the
     * wake panel is still visible.
     */
    public void onAitalkCmd(final String voiceText, int feedBackID) {
        String feedbackText = null;
        if (null != mAitalk) {
            mAitalk.destroy();
            mAitalk = null;
        }
        WakeUpPanel wakePanel = mRef.get();
        boolean shouldShowResult = false;
        if (null != wakePanel) {
            if (wakePanel.wakePanel.getVisibility() == View.VISIBLE) {
                shouldShowResult = true;
            }
        }
        if (shouldShowResult) {
            if (null == voiceText) {
                // No-speech replies cycle: if the current value is STRING1 the next is STRING2,
                // STRING2 gives STRING3, and anything else, including the initial STRING3, gives
                // STRING1.
                if (TextUtils.equals(noSpeechStr, NO_SPEECH_STRING1)) {
                    noSpeechStr = NO_SPEECH_STRING2;
                } else if (TextUtils.equals(noSpeechStr, NO_SPEECH_STRING2)) {
                    noSpeechStr = NO_SPEECH_STRING3;
                } else {
                    noSpeechStr = NO_SPEECH_STRING1;
                }
                NaviStateDispatcher.playText(noSpeechStr);
            } else {
                if (feedBackID == 1004) {
                    if (null != mAudioManager) {
                        // The first call raises the music stream one step. The second call, with a
                        // zero adjustment, only shows the system volume UI.
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                                AudioManager.FLAG_VIBRATE);
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 0,
                                AudioManager.FLAG_SHOW_UI);
                    }
                } else if (feedBackID == 1005) {
                    if (null != mAudioManager) {
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                                AudioManager.FLAG_VIBRATE);
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 0,
                                AudioManager.FLAG_SHOW_UI);
                    }
                } else {
                    // The remaining IDs act on the owner fragment's map view, navigation state or
                    // settings buttons; unknown IDs do nothing, and their reply depends only on
                    // getFeedbackString.
                    switch (feedBackID) {
                        case 1001:
                            wakePanel.owner.mapView.zoomIn();
                            break;
                        case 1002:
                            wakePanel.owner.mapView.zoomOut();
                            break;
                        case 1003:
                            if (AutoNaviEngine.getInstance().isStartingNavi()) {
                                AutoNaviFragment.showNaviPanelFor(wakePanel.owner);
                            }
                            break;
                        case 1006:
                            // The settings option buttons are clicked only while canShowWakePanel
                            // allows it.
                            if (wakePanel.canShowWakePanel()) {
                                AutoNaviFragment.getSettingsViewOf(wakePanel.owner).firstOptionButton.performClick();
                            }
                            break;
                        case 1007:
                            if (wakePanel.canShowWakePanel()) {
                                AutoNaviFragment.getSettingsViewOf(wakePanel.owner).secondOptionButton.performClick();
                            }
                            break;
                        case 1008:
                            if (wakePanel.canShowWakePanel()) {
                                AutoNaviFragment.getSettingsViewOf(wakePanel.owner).thirdOptionButton.performClick();
                            }
                            break;
                        case 1009:
                            if (wakePanel.canShowWakePanel()) {
                                AutoNaviFragment.getSettingsViewOf(wakePanel.owner).fourthOptionButton.performClick();
                            }
                            break;
                        case 1011:
                            if (wakePanel.owner.offlineNavi) {

                            } else if (!wakePanel.owner.mapView.getTrafficState()) {

                            }
                            break;
                        case 1012:
                            if (wakePanel.owner.offlineNavi) {

                            } else if (wakePanel.owner.mapView.getTrafficState()) {

                            }
                            break;
                        case 1013:
                            if (!AutoNaviEngine.getInstance().getMapNaviMode()) {

                            }
                            break;
                        case 1014:
                            if (AutoNaviEngine.getInstance().getMapNaviMode()) {

                            }
                            break;
                        case 1015:
                            wakePanel.owner.set3DPerspective(false);
                            break;
                        case 1016:
                            wakePanel.owner.set3DPerspective(true);
                            break;
                        case 1018:
                            if (wakePanel.owner.routeData != null) {
                                if (!wakePanel.owner.routeData.isNaviVoiceEnabled()) {
                                    // When route voice is disabled the talking flag is cleared
                                    // before the manual playback request.
                                    AutoNaviEngine.getInstance().isAiTalking = false;
                                }
                                AutoNaviEngine.getInstance().playNaviManual();
                            }
                            break;
                        case 1029:
                            wakePanel.owner.exitNavi();
                            break;
                        // 2001-2002 are mapped to the feedback ID of the resulting state
                        case 2001:
                            if (!AutoNaviEngine.getInstance().getMapNaviMode()) {
                                feedBackID = 1013;
                            } else {
                                feedBackID = 1014;
                            }
                            break;
                        case 2002:
                            // Toggles perspective by camera angle: at 0 degrees it switches to 3D
                            // and reports 1016; at any other angle it switches off 3D and reports
                            // 1015.
                            if (wakePanel.owner.mapView.getCameraDegree() == 0) {
                                wakePanel.owner.set3DPerspective(true);
                                feedBackID = 1016;
                            } else {
                                wakePanel.owner.set3DPerspective(false);
                                feedBackID = 1015;
                            }
                            break;
                        default:
                            break;
                    }

                }
                // The reply text is spoken only when getFeedbackString returns a non-empty string,
                // but hintText is set in either case (empty when null).
                feedbackText = Aitalk.getFeedbackString(feedBackID);
                if (!TextUtils.isEmpty(feedbackText)) {
                    NaviStateDispatcher.playText(feedbackText);
                }
            }
            wakePanel.hintText.setVisibility(View.VISIBLE);
            if (null == voiceText) {
                wakePanel.wakeupText.setText(noSpeechStr);
                wakePanel.hintText.setText(R.string.wake_talk_hint);
            } else {
                // The literal "limited", compared without case, is shown as an empty line instead
                // of the recognized text.
                wakePanel.wakeupText.setText(voiceText.equalsIgnoreCase("limited") ? "" : voiceText);
                wakePanel.hintText.setText(feedbackText == null ? "" : feedbackText);
            }
            wakePanel.volumeView.stopWaveAnimation();
            wakePanel.volumeView.setVisibility(View.INVISIBLE);
        }

        // Runs even when no result was shown. After RESULT_SHOW_TIME it clears the talking flag,
        // replaces any detector with a fresh one in wake-up state and hides the panel.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AutoNaviEngine.getInstance().isAiTalking = false;
                if (null != mIvm) {
                    mIvm.destroy();
                }
                mIvm = new Ivw(AutoNaviWakeTalk.this);
                mIvm.setWakeUpState(true);
                WakeUpPanel wakePanel = mRef.get();
                if (null != wakePanel) {
                    wakePanel.setWakePanelVisible(false);
                }
            }
        }, RESULT_SHOW_TIME);
    }

    /**
     * Called with a volume level as a double. The cast truncates, so 3.9 becomes 3, and the update
     * is posted to the handler thread for the volume view.
     */
    public void onTalking(final double d) {
        final int volume = (int) d;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WakeUpPanel wakePanel = mRef.get();
                if (null != wakePanel) {
                    wakePanel.volumeView.setVolume(volume);
                }
            }
        });
    }

    @Override
    public void onPlaySoundEnd() {}

    @Override
    public void onPlaySentenceEnd(String text) {
        // Only the end of the current wake prompt counts; once postOnInitTalk has cleared
        // playingWakeupStr, other sentences are ignored.
        if (playingWakeupStr != null && TextUtils.equals(playingWakeupStr, text)) {
            synchronized (aitalkLock) {
                mIsWakeupStrPlayed = true;
                // Mirror of the background init check: if the recognizer is already initialized,
                // this callback finishes the handshake and starts listening.
                if (mIsAitalkInited) {
                    postOnInitTalk();
                }
            }
        }
    }

}
