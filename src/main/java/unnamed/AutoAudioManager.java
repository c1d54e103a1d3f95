/*
 * Manages Android audio focus for navigation voice output (TTS, Wav warning sounds, grouped
 * announcements and recording), plus background-sound focus, stream volume, and phone-call and
 * volume-change listeners. requestFocusForType and abandonFocusForType run under the shared lock.
 * They keep per-type observers in the static focusObservers map, set or clear the focusGot and
 * recordFocusGot flags, and call ChannelManager to perform the request or release.
 * requestFocusDefault, requestFocusByOrigin and abandonFocusByOrigin call AudioManager directly.
 * System focus changes reach FocusBroadcaster, which passes each change to every registered
 * observer. Settings come from an AudioConfigData loaded lazily from native config, and
 * getInstance returns one lazily created instance.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.audio.TTSOpenslPlayer;
import com.autonavi.amapauto.receiver.VolumeChangeReceiver;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.config.AudioConfigData;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutoAudioManager {

    private static final String TAG = "[Audio] AutoAudioManager";

    /**
     * Set to true by TtsFocusObserver on AUDIOFOCUS_LOSS_TRANSIENT and back to false on
     * AUDIOFOCUS_GAIN. It is volatile because focus callbacks and readers can run on different
     * threads.
     */
    public static volatile boolean transientLoss;
    /**
     * Cached lazily by requestFocusByOrigin and getAudioManager. Several other methods fetch a
     * fresh AudioManager from the context instead of using this field.
     */
    public static AudioManager audioManager;
    /**
     * The last AudioFocusRequest built by requestFocusByOrigin, kept separately for the record
     * type 3 and for all other types. abandonFocusByOrigin passes the matching one to
     * abandonAudioFocusRequest.
     */
    public AudioFocusRequest focusRequest, recordFocusRequest;
    /**
     * Built once, on the first buildFocusRequest call, and reused by every later request whatever
     * its audioType.
     */
    public static AudioAttributes audioAttributes;

    /**
     * Written at the end of abandonFocusForType's locked block. requestFocusForType reads it to
     * keep focus requests at least 300 ms apart when AudioTrack is not used.
     */
    public long lastRequestTime = 0;//上次释放焦点时间(毫秒)
    /**
     * Null until getAudioConfigData loads it or setAudioConfig replaces it; getAudioConfig and
     * buildFocusRequest read the field directly without that lazy load.
     */
    public AudioConfigData audioConfig;

    /**
     * Keyed by the observer's getName() ("TTS", "Wav", "GroupPlayer"), so there is at most one
     * entry per name. A non-empty map makes abandonFocusForType keep the focus.
     */
    public static ConcurrentMap focusObservers = new ConcurrentHashMap<>();
    /**
     * One flag shared by all non-record types 0, 1 and 2. When one of them holds focus, a request
     * for another is answered GRANTED without asking the system again.
     */
    public static AtomicBoolean focusGot = new AtomicBoolean(false);

    /**
     * Tracks focus for the record type 3 only. It is set from the request result and cleared when
     * record focus is abandoned.
     */
    public static AtomicBoolean recordFocusGot = new AtomicBoolean(false);

    /**
     * Guards the read-check-update sequences of requestFocusForType and abandonFocusForType, so
     * the observer map and the two got flags change together.
     */
    public static Object lock = new Object();
    //背景音乐音效处理
    public static AudioManager.OnAudioFocusChangeListener backgroundFocusListener = new AudioFocusListener2();

    /**
     * Created anew on each successful registration; unregisterVolumeChangeReceiver passes the same
     * instance to unregisterReceiver.
     */
    public VolumeChangeReceiver volumeReceiver;
    /**
     * Set only after registerReceiver succeeds, which prevents a second registration. It is
     * cleared in unregisterVolumeChangeReceiver even if unregistering throws.
     */
    public boolean volumeReceiverRegistered = false;

    public static String httpPrefix = "http:", httpsPrefix = "https:";
    public PhoneCallListener phoneListener;
    public String focusDebugFlagName = "FOCUS_DEBUG_FLAG";
    public String focusDebugFlagValue = "1";
    /**
     * Observer for audioType 0. It is added to focusObservers while a TTS request is active.
     */
    public AudioFocusListener ttsObserver = new TtsFocusObserver();

    /**
     * Observer for audioType 2. On any focus loss it calls MediaManager.onRecord(false, true) and
     * nothing else. It does not forward the change to native code.
     */
    public AudioFocusListener groupObserver = new AudioFocusListener() {
        @Override
        public String getName() {
            return "GroupPlayer";
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger2.l(TAG, "mGroupFocusObserver onAudioFocusChange focusChange:{?}", focusChange);
            // -1, -2 and -3 are AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT and
            // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK. The fall-through into default only reaches a
            // break.
            switch (focusChange) {
                case -3:
                case -2:
                case -1:
                    MediaManager.getInstance().onRecord(false,true);
                default:
                    break;
            }
        }
    };

    /**
     * Behaves exactly like TtsFocusObserver under its own key "Wav". When TTS and Wav are both
     * registered, each focus change is forwarded to native code and acted on once per observer.
     */
    public AudioFocusListener wavObserver = new TtsFocusObserver() {
        @Override
        public String getName() {
            return "Wav";
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            super.onAudioFocusChange(focusChange);
        }
    };

    /**
     * A FocusBroadcaster, passed by getFocusListener for every non-record type. One system
     * listener therefore serves all observers in focusObservers.
     */
    public AudioManager.OnAudioFocusChangeListener defaultFocusListener = new FocusBroadcaster();
    /**
     * Listener passed for the record type 3. abandonFocusByOrigin also passes it to the legacy
     * abandonAudioFocus.
     */
    public AudioManager.OnAudioFocusChangeListener recordFocusListener = new RecordFocusChangeListener();

    // 0: TTS, 1: Wav, 2: 分组播报
    public final AudioFocusListener getFocusObserver(int audioType) {
        // Any other type, including the record type 3, yields null. addFocusObserver and
        // removeFocusObserver skip a null observer.
        AudioFocusListener focusObserver = null;
        switch (audioType) {
            case 0:
                focusObserver = ttsObserver;
                break;
            case 1:
                focusObserver = wavObserver;
                break;
            case 2:
                focusObserver = groupObserver;
                break;
        }
        return focusObserver;
    }

    /**
     * The AudioTrack-based TTS player. stopTtsPlayback fades it out, and abandonFocusForType reads
     * its play state.
     */
    public AutoTtsPlayer audioTrackPlayer = new AutoTtsPlayer();
    public SessionListener wavPlayer, ttsPlayer;
    /**
     * Read once in the constructor with a default of true. When false, requestFocusForType turns
     * an AUDIOFOCUS_REQUEST_DELAYED result into FAILED.
     */
    public boolean isRequestDelayedNeedPlay;

    /**
     * Sets the players and reads isRequestDelayedNeedPlay. The audio config is not loaded here;
     * getAudioConfigData loads it on first use.
     */
    public AutoAudioManager() {

        ttsPlayer = new WavMediaPlayer(1);
        wavPlayer = ChannelManager.getInstance().getWavPlayer();
        isRequestDelayedNeedPlay = ConfigManager2.getInstance().getBoolean(ConfigManager2.requestDelayedNeedPlayKey, true);
    }

    /**
     * Holder idiom: instance is created when InstanceHolder is first initialised, which the JVM
     * does once and thread-safely on the first getInstance call.
     */
    public abstract static class InstanceHolder {
        public static final AutoAudioManager instance = new AutoAudioManager();

        public static AutoAudioManager getInstance() {
            return instance;
        }
    }

    public static AutoAudioManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void registerPhoneStateListener() {
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) JNIContext.getInstance().getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Reuses an existing listener, so calling this twice re-registers the same object
            // instead of creating a second one.
            if (this.phoneListener == null) {
                this.phoneListener = new PhoneCallListener();
            }
            // Registers for call-state changes only. Any exception, for example a missing
            // telephony service, is logged and swallowed.
            telephonyMgr.listen(this.phoneListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            Logger2.m(TAG, e.getMessage(), e);
        }
    }

    public void registerVolumeChangeReceiver() {
        boolean ignoreVolumeBroadcast = ConfigManager2.getInstance().getBoolean(ConfigManager2.ignoreVolumeBroadcastKey, false);
        // Skipped when already registered or when the ignore-volume-broadcast config is true. With
        // that config on, no volume broadcasts are received.
        if (!volumeReceiverRegistered && !ignoreVolumeBroadcast) {
            volumeReceiver = new VolumeChangeReceiver();
            // 注册声音变化广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            try {
                JNIContext.getInstance().getApplication().registerReceiver(volumeReceiver, filter);
                VoiceLog.logAuto2Sys(TAG, "registerVolumeChangeReceiver");
                // Set only after registerReceiver returns, so a failed registration leaves the
                // flag false and a later call tries again.
                volumeReceiverRegistered = true;
            } catch (Exception e) {
                Logger2.m(TAG, "registerVolumeChangeReceiver ocuur an Exception error", e);
            }
        }
    }

    public void removeFocusObserver(AudioFocusListener focusObserver) {
        if (null != focusObserver) {
            Logger2.l(TAG, "removeFocusObserver,focusObserver.getName()={?};focusObservers:{?}", focusObserver.getName(), focusObservers.toString());
            // remove(key, value) deletes the entry only if the name still maps to this very
            // observer, so another observer with the same name stays in place.
            if (focusObservers.containsValue(focusObserver)) {
                focusObservers.remove(focusObserver.getName(), focusObserver);
            }
        } else {
            Logger2.l(TAG, "removeFocusObserver,focusObserver == null");
        }
    }

    /**
     * Returns an AudioManager request code. A durationHint of 0 or less makes no request and
     * returns 0, the value of AUDIOFOCUS_REQUEST_FAILED. For the record type 3 the focus is held
     * until abandonFocusForType(3). For other types every registered observer must be removed
     * before focus is released.
     */
    public int requestFocusForType(int durationHint, int audioType) {
        int focusReq = 0;
        Logger2.l(TAG, "requestAudioFocus durationHint:{?};audioType:{?}", durationHint, audioType);
        if (durationHint > 0) {
            // 在请求焦点前赋值 audioMode(durationHint)
            getAudioConfigData().audioMode = durationHint;
            boolean isUseAudioTrack = getAudioConfigData().isUseAudioTrack;
            int streamType = getStreamType();
            boolean isNeedAudioRequestFocus = getAudioConfigData().isNeedAudioRequestFocus;
            boolean isPlayWarningSoundNeedRequestFocus = getAudioConfigData().isPlayWarningSoundNeedRequestFocus;
            boolean pauseRet = false;
            synchronized (lock) {
                if (!isRecordType(audioType)) {
                    AudioFocusListener focusObserver = getFocusObserver(audioType);
                    // The observer is added before the early GRANTED return, so a type that joins
                    // focus already held still has an entry. abandonFocusForType then counts it.
                    addFocusObserver(focusObserver);

                    // TTS without isNeedAudioRequestFocus, Wav without
                    // isPlayWarningSoundNeedRequestFocus, or focus already held by any non-record
                    // type: no system request is made and AUDIOFOCUS_REQUEST_GRANTED is
                    // reported.
                    if ((0 == audioType && !isNeedAudioRequestFocus) ||
                            (1 == audioType && !isPlayWarningSoundNeedRequestFocus) ||
                            focusGot.get()) {
                        VoiceLog.logTtsPlay(TAG, "requestAudioFocus mFocusGot or no NeedAudioRequestFocus. isNeedAudioRequestFocus:{?};isPlayWarningSoundNeedRequestFocus:{?};mFocusGot:{?}",
                                isNeedAudioRequestFocus, isPlayWarningSoundNeedRequestFocus, focusGot.get());
                        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    }
                } else {
                    //录音请求焦点
                    if (recordFocusGot.get()) {
                        VoiceLog.logTtsPlay(TAG, "requestAudioFocus record mRecordFocusGot");
                        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    }
                }
                // A value of -1 means no custom mode is set for group announcements, and the
                // caller's hint is kept.
                int customAgroupAudioMode = ChannelManager.getInstance().getIntValue(-30032);
                VoiceLog.logTtsPlay(TAG, "requestAudioFocus customAgroupAudioMode:{?}", customAgroupAudioMode);

                //录音焦点强制为 AUDIOFOCUS_GAIN_TRANSIENT
                if (isRecordType(audioType)) {
                    // For the record type 3 the gain is always AUDIOFOCUS_GAIN_TRANSIENT, whatever
                    // hint was passed.
                    durationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
                } else if (2 == audioType && customAgroupAudioMode != -1) {
                    durationHint = customAgroupAudioMode;
                }

                VoiceLog.logTtsPlay(TAG, "requestAudioFocus \u3010Start\u3011 streamType\uff1a{?}  durationHint:{?} isUseAudioTrack:{?}", streamType, audioConfig.audioMode, isUseAudioTrack);
                //不使用 AudioTrack 时限制两次请求的间隔
                if (!isUseAudioTrack) {
                    try {
                        // Example: an abandon at t=1000 ms followed by a request at t=1150 ms
                        // gives an interval of 150, so the thread sleeps the full 300 ms, not the
                        // 150 ms remainder. The sleep happens while lock is held.
                        long intervals = System.currentTimeMillis() - this.lastRequestTime;
                        Logger2.l(TAG, " requestAudioFocus requestTimes interval:{?}", intervals);
                        //距离上次请求时间小于300ms时延时300ms
                        if (intervals < 300) {
                            // The sleep blocks any abandonFocusForType or other request waiting on
                            // lock for the same 300 ms.
                            Thread.sleep(300L);
                        }
                    } catch (InterruptedException localInterruptedException) {
                        localInterruptedException.printStackTrace();
                    }
                }
                try {

                    VoiceLog.logTtsPlay(TAG, "requestAudioFocus [start] requestFocus");
                    // Non-record types all pass defaultFocusListener, which forwards changes to
                    // focusObservers. Type 3 passes recordFocusListener.
                    focusReq = ChannelManager.getInstance().requestFocus(streamType, durationHint, audioType, getFocusListener(audioType));

                    // pauseRet decides both whether focus is kept and what the got flag becomes.
                    // FAILED and refused DELAYED results set it false; GRANTED, or DELAYED when
                    // allowed, set it true.
                    if (AudioManager.AUDIOFOCUS_REQUEST_FAILED == focusReq) {
                        pauseRet = false;
                    } else if (AudioManager.AUDIOFOCUS_REQUEST_DELAYED == focusReq && !isRequestDelayedNeedPlay) {
                        VoiceLog.logTtsPlay(TAG, "requestAudioFocus requestFocus AUDIOFOCUS_REQUEST_DELAYED no need play");
                        // With isRequestDelayedNeedPlay false, a DELAYED result is reported to the
                        // caller as FAILED and treated as not obtained.
                        focusReq = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
                        pauseRet = false;
                    } else {
                        pauseRet = true;
                    }

                } catch (Exception e) {
                    // After an exception the caller gets FAILED, while pauseRet is true. The got
                    // flag is therefore set and no abandon is scheduled.
                    focusReq = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
                    VoiceLog.logTtsPlay(TAG, "requestAudioFocus exception:", e);
                    pauseRet = true;
                }

                Logger2.l(TAG, "requestAudioFocus pauseRet:{?};isRequestDelayedNeedPlay:{?}", pauseRet, isRequestDelayedNeedPlay);
                //未获得焦点时释放焦点
                if (!pauseRet) {
                    // The abandon is posted to the main thread, so it runs after this method has
                    // returned and released lock. It removes the observer added above and releases
                    // any partial request.
                    ThreadUtils2.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            AutoAudioManager.getInstance().abandonFocusForType(audioType);
                        }
                    });
                }

                // Stores the outcome in the flag for the record type or in the one shared flag for
                // types 0 to 2.
                if (isRecordType(audioType)) {
                    recordFocusGot.set(pauseRet);
                } else {
                    focusGot.set(pauseRet);
                }
                VoiceLog.logTtsPlay(TAG, "\u3010End\u3011requestAudioFocus:{?};mRecordFocusGot:{?};mFocusGot:{?}", focusReq, recordFocusGot.get(), focusGot.get());
            }
        } else {
            // durationHint values of 0 or less are only logged. The method returns 0 with no
            // observer added and no flag changed.
            VoiceLog.logTtsPlay(TAG, "requestAudioFocus by invalid code:{?}", durationHint);
        }
        return focusReq;
    }

    /**
     * Requests focus straight from AudioManager. On API 26 or later with isUserHighVersionAudioApi
     * set, it builds and stores an AudioFocusRequest. Otherwise it uses the legacy listener,
     * stream and hint call. It returns FAILED if no AudioManager is available.
     */
    public final int requestFocusByOrigin(int streamType, int durationHint, int audioType, AudioManager.OnAudioFocusChangeListener listener) {

        int obtainCode;
        boolean isUserHighVersionAudioApi = getAudioConfigData().isUserHighVersionAudioApi;

        // The AudioManager is cached in the static field the first time and reused on later calls.
        if (audioManager == null) {
            audioManager = (AudioManager) JNIContext.getInstance().getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }

        // On this path the durationHint argument is not used. buildFocusRequest takes the gain
        // from audioConfig.audioMode, or AUDIOFOCUS_GAIN_TRANSIENT while MediaManager reports
        // focus held.
        if (supportsAudioFocusRequest() && isUserHighVersionAudioApi) {
            AudioFocusRequest audioFocusRequest = buildFocusRequest(listener, audioType);
            // The stored request must match the one later abandoned, so record requests are kept
            // apart from all others.
            if (audioType == 3) {
                recordFocusRequest = audioFocusRequest;
            } else {
                focusRequest = audioFocusRequest;
            }

            Logger2.l(TAG, "requestByOrigin audioFocusRequest.getFocusGain()={?}", audioFocusRequest.getFocusGain());
            obtainCode = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            // The legacy call takes durationHint and streamType directly; the API 26 branch above
            // ignores both.
            obtainCode = audioManager.requestAudioFocus(listener, streamType, durationHint);
        }

        Logger2.l(TAG, "requestByOrigin obtainCode:{?} hasOreo:{?} isUserHighVersionAudioApi:{?} streamtype:{?} audiomode:{?}", obtainCode, supportsAudioFocusRequest(), isUserHighVersionAudioApi, streamType, durationHint);
        return obtainCode;

    }

    /**
     * Returns GRANTED without any system call unless the hint needs a request. Example:
     * AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE (4) reaches default and returns GRANTED; AUDIOFOCUS_GAIN
     * (1) asks the system only when the mix-type config is true.
     */
    public int requestFocusDefault(int streamType, int durationHint, int audioType, AudioManager.OnAudioFocusChangeListener listener) {
        int focusReq = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        Logger2.l(TAG, "requestFocusDefalutImpl streamType:{?};durationHint:{?};audioType:{?};listener:{?}", streamType, durationHint, audioType, listener);
        // A null listener or an active recording makes the method return FAILED before any hint is
        // looked at.
        if (listener == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        } else {
            if (MediaManager.getInstance().isRecording()) {
                Logger2.l(TAG, "requestFocusDefalutImpl isRecording");
                return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            }
            boolean isUserHighVersionAudioApi = getAudioConfigData().isUserHighVersionAudioApi;
            Logger2.l(TAG, "requestFocusDefalutImpl  isUserHighVersionAudioApi:{?}", isUserHighVersionAudioApi);
            // Only the two transient gains (2 and 3) always request focus from the system.
            // AUDIOFOCUS_GAIN requests it only when the mix-type config is on.
            switch (durationHint) {

                case AudioManager.AUDIOFOCUS_GAIN:
                    boolean isMixTypeTogetherNeedRequestFocus = ConfigManager2.getInstance().getBoolean(ConfigManager2.mixTypeTogetherNeedRequestFocusKey,false);
                    Logger2.l(TAG, "requestFocusDefalutImpl isMixTypeTogetherNeedRequestFocus:{?}", isMixTypeTogetherNeedRequestFocus);
                    if (isMixTypeTogetherNeedRequestFocus) {
                        focusReq = requestFocusByOrigin(streamType, durationHint, audioType, listener);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    focusReq = requestFocusByOrigin(streamType, durationHint, audioType, listener);
                    break;
                default:
                    break;
            }
        }
        return focusReq;
    }

    /**
     * Non-record types share defaultFocusListener, and the record type 3 gets recordFocusListener.
     * The listener passed here must be the one abandonFocusByOrigin releases.
     */
    public AudioManager.OnAudioFocusChangeListener getFocusListener(int audioType) {
        AudioManager.OnAudioFocusChangeListener audiolistener = defaultFocusListener;
        if (isRecordType(audioType)) {
            audiolistener = recordFocusListener;
        }

        return audiolistener;
    }

    /**
     * On ringing or off-hook it stops TTS playback at once, but only when native code reports the
     * mute-for-phone-call status. Idle and unknown states do nothing.
     */
    public static final class PhoneCallListener extends android.telephony.PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Logger2.l(TAG, "onCallStateChanged:{?}", state);
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 0
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 2 //打电话 接通状态
                case TelephonyManager.CALL_STATE_RINGING: //1 铃声响起状态
                    // Passing false makes stopTtsPlayback always stop, ignoring the
                    // continue-after-loss config.
                    if (AndroidAudioControl.isMuteStatusSetForPhoneCalling()) {
                        AutoAudioManager.getInstance().stopTtsPlayback(false);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    public SessionListener getTtsPlayer() {
        return ttsPlayer;
    }

    /**
     * Lazily fills the static cache and may return null if the context has no audio service.
     */
    public final AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) JNIContext.getInstance().getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /** Sets the volume index of the navigation stream, without UI. */
    public void setVolume(int volume) {
        setStreamVolume2(getStreamType(), volume);
    }

    /** Sets the volume index of the given stream, without UI. */
    public void setStreamVolume2(int streamType, int volume) {
        AudioManager manager = getAudioManager();
        if (manager != null) {
            manager.setStreamVolume(streamType, volume, 0);
        }
    }

    /**
     * Each call reads the stream type from the loaded AudioConfigData, so a later setStreamType
     * changes every later volume and focus call.
     */
    public int getStreamType() {
        int streamType = getAudioConfigData().getStreamType();
        Logger2.l(TAG, "getStreamType streamType:{?}", streamType);
        return streamType;
    }

    /**
     * Forwards every change to native code first, then acts on it. A transient loss always stops
     * TTS. A full loss, or a loss where ducking is allowed, stops TTS unless
     * isNeedContinueTtsAfterFocusLoss is set. A gain only clears transientLoss.
     */
    public static class TtsFocusObserver implements AudioFocusListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger2.l(TAG, "TTSFocusObserver.onAudioFocusChange: focusChange={?}", focusChange);
            VoiceLog.logTtsPlay(TAG, "\u3010SystemToAuto\u3011onAudioFocusChange: focusChange={?} ", focusChange);
            AutoAudioManager.getInstance().forwardAudioFocusChange(focusChange);
            // getAudioConfig reads the field without lazy loading, so this requires the config to
            // have been loaded before any focus change arrives.
            boolean isNeedContinueTtsAfterFocusLoss = getAudioConfig(AutoAudioManager.getInstance()).isNeedContinueTtsAfterFocusLoss;
            Logger2.l(TAG, "do onAudioFocusChange isNeedContinueTtsAfterFocusLoss:{?}", isNeedContinueTtsAfterFocusLoss);
            switch (focusChange) {
                // A transient loss stops playback whatever the continue-after-loss config says.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    transientLoss = true;
                    AutoAudioManager.getInstance().stopTtsPlayback(false);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    transientLoss = false;
                    break;
                // For these losses the config decides; when isNeedContinueTtsAfterFocusLoss is
                // true, stopTtsPlayback does nothing.
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    AutoAudioManager.getInstance().stopTtsPlayback(isNeedContinueTtsAfterFocusLoss);
                    break;
            }
        }

        @Override
        public String getName() {
            return "TTS";
        }
    }

    /**
     * Does nothing when the argument is true. Otherwise the stop runs on a background thread via
     * ThreadUtils2, so the caller does not wait for it.
     */
    public void stopTtsPlayback(boolean isNeedContinueTtsAfterFocusLoss) {
        if (!isNeedContinueTtsAfterFocusLoss) {
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    // The player is chosen from the native flag at the moment the stop runs, not
                    // from the config's isUseAudioTrack.
                    if (AndroidAudioControl.jniGetUseAudioTrack()) {
                        VoiceLog.logTtsPlay(TAG, "\u3010SystemToAuto\u3011[stop_TTS] stop by AudioFocusChange");
                        getAudioTrackPlayerOf(AutoAudioManager.getInstance()).stopWithFadeOut();
                        Logger2.l(TAG, "stopAudioTrack notifyPlayStateChange AudioTrack.PLAYSTATE_STOPPED)");
                    } else {
                        TTSOpenslPlayer.stopTTS();
                    }
                }
            });
        }
    }

    /**
     * Iterates over the live values of the ConcurrentHashMap. Observers added or removed during a
     * callback do not break the loop, but may or may not be visited.
     */
    public static class FocusBroadcaster implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger2.l(TAG, "onAudioFocusChange: focusChange={?}", focusChange);
            for (AudioFocusListener focusObserver : (Collection<AudioFocusListener>) getFocusObservers().values()) {
                focusObserver.onAudioFocusChange(focusChange);
            }
        }
    }

    // 3 为录音类型
    public final boolean isRecordType(int audioType) {
        // Type 3 is the only record type. It has no observer and uses its own flag and listener.
        return audioType == 3;
    }

    public AudioConfigData getAudioConfigData() {
        // Loaded from native config on first use and kept until setAudioConfig replaces it.
        if (audioConfig == null) {
            audioConfig = AndroidAdapterConfiger.nativeVoiceConfiger();
            Logger2.l(TAG, "getAudioConfigData nativeVoiceConfiger AudioConfigData:{?}", audioConfig.toString());
        }
        return audioConfig;
    }

    public static ConcurrentMap getFocusObservers() {
        return focusObservers;
    }

    /**
     * Returns the field as it is, possibly null, without the lazy load of getAudioConfigData.
     */
    public static AudioConfigData getAudioConfig(AutoAudioManager ins) {

        return ins.audioConfig;
    }

    public static AutoTtsPlayer getAudioTrackPlayerOf(AutoAudioManager ins) {
        return ins.audioTrackPlayer;
    }

    public boolean containsFocusObserver(int type) {
        boolean isContain = false;
        if (null != focusObservers) {
            // Checks by value, so this reports whether the exact observer object for this type is
            // registered.
            isContain = focusObservers.containsValue(getFocusObserver(type));
        }
        Logger2.l(TAG, "isContainIFocusObserver type:{?}; isContain:{?}", type, isContain);

        return isContain;
    }

    /**
     * Always false, so abandonFocusForType checks play states only when
     * isPlayWarningSoundNeedRequestFocus is set.
     */
    public boolean shouldCheckPlaying() {
        return false;
    }

    /**
     * Passes the value through unchanged to native code.
     */
    public void notifyVolumeChange(int volumePercent) {
        int val = volumePercent;
        VoiceLog.logSys2Auto(TAG, " set Auto Volume change to:{?}", val);
        AndroidAudioControl.onStreamVolumeChange(val);

    }

    /**
     * Requests focus for backgroundFocusListener on a stream type taken from ConfigManager2, using
     * the current audioMode as the gain. Any result other than FAILED, including DELAYED, returns
     * true. An exception returns false.
     */
    public boolean pauseBackgroundNoises() {
        boolean isPuase = false;
        int streamType = ConfigManager2.getInstance().getXunfeiVoiceLine();
        try {
            Logger2.l(TAG, "pauseBackgroundNoisesForTTS \u3010Start\u3011 streamType\uff1a:{?}", streamType);
            AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            //开始音频聚焦请求
            int requestAudioFocus = audioManager.requestAudioFocus(backgroundFocusListener, streamType, getAudioConfigData().audioMode);
            // 请求未失败即视为已暂停背景声音
            isPuase = AudioManager.AUDIOFOCUS_REQUEST_FAILED != requestAudioFocus;

            Logger2.l(TAG, "pauseBackgroundNoisesForTTS \u3010End\u3011requestAudioFocus:{?}", requestAudioFocus);
        } catch (Exception e) {
            Logger2.m(TAG, "pauseBackgroundNoisesForTTS:", e);
        }
        return isPuase;
    }

    /**
     * Releases the focus taken by pauseBackgroundNoises. It must use the same
     * backgroundFocusListener object for the release to match.
     */
    public void resumeBackgroundNoises() {
        Logger2.l(TAG, "resumeBackgroundNoisesForTTS");
        try {
            AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            //abandon背景声音来源的音频聚焦请求,恢复背景音乐音量
            audioManager.abandonAudioFocus(backgroundFocusListener);
        } catch (Exception e) {
            Logger2.m(TAG, "resumeBackgroundNoisesForTTS:", e);
        }
    }

    /**
     * Returns false when other observers remain or a sound is still playing, and in those cases
     * focus is kept. Otherwise it returns true, even when nothing was released or an exception was
     * swallowed.
     */
    public boolean abandonFocusForType(int audioType) {
        Logger2.l(TAG, "abandonAudioFocus audioType:{?}", audioType);
        boolean isAbandon = true;
        try {
            boolean isNeedAudioRequestFocus = getAudioConfigData().isNeedAudioRequestFocus;
            boolean isPlayWarningSoundNeedRequestFocus = getAudioConfigData().isPlayWarningSoundNeedRequestFocus;
            synchronized (lock) {
                boolean isNeedabandomFocus = false;
                // Record type 3 has no observer, so only non-record types check and remove one.
                if (audioType != 3) {
                    // Must be read before removeFocusObserver. After removal it would always be
                    // false, and focus would never be released for non-record types.
                    isNeedabandomFocus = containsFocusObserver(audioType);
                    //先移除焦点监听者

                    AudioFocusListener focusObserver = getFocusObserver(audioType);
                    removeFocusObserver(focusObserver);
                }
                Logger2.l(TAG, "abandonAudioFocus focusObservers.size():{?};mRecordFocusGot:{?};mFocusGot:{?};isNeedabandomFocus:{?}", focusObservers.size(), recordFocusGot.get(), focusGot.get(), isNeedabandomFocus);
                // Example: TTS and Wav both registered and abandonFocusForType(0) is called. TTS
                // is removed, one observer is left, and the method returns false with focus still
                // held.
                boolean hasFocusListener = !isRecordType(audioType) && (focusObservers.size() > 0);
                if (hasFocusListener) {
                    //仍有其他焦点监听者时不做abandon audio focus，防止打断当前正在播报的内容
                    Logger2.l(TAG, "abandonAudioFocus no need abandon audiofocus,return");
                    // Early returns skip the lastRequestTime update at the end of the block.
                    return false;
                } else if (audioType == 1 && !isPlayWarningSoundNeedRequestFocus
                        || audioType == 0 && !isNeedAudioRequestFocus) {
                    //未请求焦点的情况下，不会做abandon
                    Logger2.l(TAG, "abandonAudioFocus no request no abandon audiofocus,return");
                    // Matches the no-request case in requestFocusForType. The observer is already
                    // removed, but the flag is left unchanged.
                    return true;
                } else if ((isRecordType(audioType) && recordFocusGot.get())
                        || (!isRecordType(audioType) && focusGot.get() && isNeedabandomFocus)
                ) {

                    // When isPlayWarningSoundNeedRequestFocus is false this is false, and focus is
                    // released without checking whether anything is playing.
                    boolean isNeedToCheckAbandonFocus = isPlayWarningSoundNeedRequestFocus || shouldCheckPlaying();
                    boolean isUseAudioTrack = getAudioConfigData().isUseAudioTrack;
                    Logger2.l(TAG, "abandonAudioFocus do isNeedToCheck AbandonFocus:{?} isUseAudioTrack:{?}", isNeedToCheckAbandonFocus, isUseAudioTrack);
                    if (isNeedToCheckAbandonFocus) {
                        //Wav 或 TTS 正在播报的时候阻止后续的 abandonfocus
                        boolean warningPlaying = wavPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                        boolean ttsPlaying = false;
                        //使用 AudioTrack 时
                        if (isUseAudioTrack) {
                            // Which TTS player is checked depends on the config's isUseAudioTrack.
                            // The stop path reads the native flag instead.
                            ttsPlaying = getAudioTrackPlayerOf(this).getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                        } else {
                            ttsPlaying = TTSOpenslPlayer.getTTSPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                        }
                        Logger2.l(TAG, "abandonAudioFocus(). warningPlaying={?}, ttsPlaying={?}", warningPlaying, ttsPlaying);
                        // If a sound is still playing, the method returns false with the observer
                        // already removed and the got flag still true.
                        if (warningPlaying || ttsPlaying) {
                            VoiceLog.logTtsPlay(TAG, "abandonAudioFocus\u3010End\u3011by has audio playing ");
                            return false;
                        }
                    }
                    VoiceLog.logTtsPlay(TAG, "abandonAudioFocus start channel abandomFocus");
                    // Clears the flag only after the channel call, so a throwing abandon leaves
                    // the flag true; the exception is caught below.
                    ChannelManager.getInstance().abandomFocus(audioType);

                    if (isRecordType(audioType)) {
                        recordFocusGot.set(false);
                    } else {
                        focusGot.set(false);
                    }

                    Logger2.l(TAG, "abandonAudioFocus end audioType:{?};mRecordFocusGot:{?};mFocusGot:{?}", audioType, recordFocusGot.get(), focusGot.get());
                }
                // Reached by the release path and by the case where the flags did not require a
                // release. requestFocusForType uses this time for its 300 ms spacing.
                this.lastRequestTime = System.currentTimeMillis();
            }

        } catch (Exception e) {
            Logger2.m(TAG, "abandonAudioFocus exception:{?}", e);
        }

        return isAbandon;
    }

    /**
     * Releases the stored AudioFocusRequest on API 26 or later. Without a stored request, or on
     * older versions, it falls back to the listener the legacy request used. It returns true
     * unless an exception was thrown.
     */
    public boolean abandonFocusByOrigin(int audioType) {
        boolean isAbandon = false;
        Logger2.l(TAG, "abandonByOrigin audioType:{?}", audioType);
        try {
            AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            // Record type 3 releases recordFocusRequest or recordFocusListener. Every other type
            // releases focusRequest or defaultFocusListener.
            if (isRecordType(audioType)) {
                if (supportsAudioFocusRequest() && recordFocusRequest != null) {
                    audioManager.abandonAudioFocusRequest(recordFocusRequest);
                } else {
                    if (recordFocusListener != null) {
                        audioManager.abandonAudioFocus(recordFocusListener);
                    }
                }
            } else {
                if (supportsAudioFocusRequest() && focusRequest != null) {
                    audioManager.abandonAudioFocusRequest(focusRequest);
                } else {
                    if (defaultFocusListener != null) {
                        audioManager.abandonAudioFocus(defaultFocusListener);
                    }
                }
            }
            isAbandon = true;
        } catch (Exception e) {
            Logger2.m(TAG, "abandonByOrigin exception:{?}", e);
        } finally {
            Logger2.l(TAG, "abandonByOrigin isAbandon:{?}", isAbandon);
        }

        return isAbandon;
    }

    /**
     * Adds the observer under its name only if that exact object is not already a value. A null
     * observer is logged and ignored.
     */
    public void addFocusObserver(AudioFocusListener focusObserver) {
        if (null != focusObserver) {
            Logger2.l(TAG, "addFocusObserver,focusObserver.getName()={?};focusObservers:{?}", focusObserver.getName(), focusObservers.toString());
            if (!focusObservers.containsValue(focusObserver)) {
                focusObservers.put(focusObserver.getName(), focusObserver);
            }
        } else {
            Logger2.l(TAG, "addFocusObserver,focusObserver == null");
        }
    }

    /**
     * Resolves content type and usage. The channel values come first; -1 means unset. Then the
     * config values if FeatureSwitch is on, then speech and navigation-guidance defaults. The
     * channel may finally return its own attributes for this audioType.
     */
    public AudioAttributes buildAudioAttributes(int audioType) {
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        int audioContentType = ChannelManager.getInstance().getIntValue(30015);
        int audioAttrUsage = ChannelManager.getInstance().getIntValue(30012);
        Logger2.l(TAG, "channel audioContentType:{?}, audioAttrUsage:{?}", audioContentType, audioAttrUsage);
        //如果启用开关，对应通道未设置时使用配置值
        if (FeatureSwitch.isEnabled()) {
            // Config values replace only unset channel values. A channel value other than -1
            // always wins.
            audioContentType = audioContentType == -1 ? AutoAudioManager.getInstance().getAudioConfigData().audioContentType : audioContentType;
            audioAttrUsage = audioAttrUsage == -1 ? AutoAudioManager.getInstance().getAudioConfigData().audioAttrUsage : audioAttrUsage;
        }
        //如果仍然没有定义 使用默认值
        audioContentType = audioContentType == -1 ? AudioAttributes.CONTENT_TYPE_SPEECH : audioContentType;
        // Example: channel -1, FeatureSwitch off. Usage falls through to
        // USAGE_ASSISTANCE_NAVIGATION_GUIDANCE and content type to CONTENT_TYPE_SPEECH.
        audioAttrUsage = audioAttrUsage == -1 ? AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE : audioAttrUsage;

        attrBuilder.setContentType(audioContentType);
        attrBuilder.setUsage(audioAttrUsage);
        Logger2.l(TAG, "attr audioContentType:{?}, audioAttrUsage:{?}", audioContentType, audioAttrUsage);

        AudioAttributes attributes = attrBuilder.build();
        //如果客户有定制的AudioAttribute, 则使用客户的
        return ChannelManager.getInstance().getCustomAudioAttribute(audioType, attributes);
    }

    //构建音频焦点请求
    public AudioFocusRequest buildFocusRequest(AudioManager.OnAudioFocusChangeListener listener, int audioType) {
        // Attributes are resolved as in buildAudioAttributes, but only once. The audioType of the
        // first call decides any custom attributes for all later requests.
        if (audioAttributes == null) {
            int audioContentType = ChannelManager.getInstance().getIntValue(30015);
            int audioAttrUsage = ChannelManager.getInstance().getIntValue(30012);
            Logger2.l(TAG, "channel audioContentType:{?}, audioAttrUsage:{?}", audioContentType, audioAttrUsage);
            //如果启用开关，对应通道未设置时使用配置值
            if (FeatureSwitch.isEnabled()) {
                audioContentType = audioContentType == -1 ? AutoAudioManager.getInstance().getAudioConfigData().audioContentType : audioContentType;
                audioAttrUsage = audioAttrUsage == -1 ? AutoAudioManager.getInstance().getAudioConfigData().audioAttrUsage : audioAttrUsage;
            }
            //如果仍然没有定义 使用默认值
            audioContentType = audioContentType == -1 ? AudioAttributes.CONTENT_TYPE_SPEECH : audioContentType;
            audioAttrUsage = audioAttrUsage == -1 ? AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE : audioAttrUsage;

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setContentType(audioContentType);
            attrBuilder.setUsage(audioAttrUsage);
            Logger2.l(TAG, "attr audioContentType:{?}, audioAttrUsage:{?}", audioContentType, audioAttrUsage);

            //如果客户有定制的AudioAttribute, 则使用客户的
            audioAttributes = ChannelManager.getInstance().getCustomAudioAttribute(audioType, attrBuilder.build());
        }

        // Reads audioConfig directly, which requestFocusForType has just filled with the caller's
        // hint.
        int focusGain = audioConfig.audioMode;
        //焦点被占用时使用AUDIOFOCUS_GAIN_TRANSIENT
        if (MediaManager.getInstance().isFocusHeld()) {
            // While MediaManager reports focus held, the request always asks for
            // AUDIOFOCUS_GAIN_TRANSIENT, whatever audioMode says.
            focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        }
        // Delayed focus gain is not accepted on this request.
        AudioFocusRequest.Builder builder = AudioFocusHelper.newFocusRequestBuilder(focusGain)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener(listener);

        // The builder is handed to the channel before build() is called, so the request is built
        // from the builder in whatever state it is in afterwards.
        ChannelManager.getInstance().setOptionalValue(60014, new CarServiceApi.OptionalValue(builder));
        return builder.build();
    }

    /**
     * AudioFocusRequest and abandonAudioFocusRequest exist only from API 26 (O), so every use of
     * them checks this first.
     */
    public final boolean supportsAudioFocusRequest() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Called by TtsFocusObserver before it acts, so native code sees each change before playback
     * is stopped.
     */
    public void forwardAudioFocusChange(int focusChange) {
        Logger2.l(TAG, "updateAudioFocusChange focusChange={?}", focusChange);
        AndroidAudioControl.updateAudioFocusChange(focusChange);
    }

    /**
     * Replaces the lazily loaded config. Later stream types, modes and flags are read from this
     * object.
     */
    public void setAudioConfig(AudioConfigData audioConfig) {
        this.audioConfig = audioConfig;
        Logger2.l(TAG, "updateAudioConfigData AudioConfigData:{?}", audioConfig.toString());
    }

    /**
     * Loads the config if needed, so the new stream type is stored on the same object later reads
     * use.
     */
    public void setStreamType(int streamType) {
        getAudioConfigData().setStreamType(streamType);
    }

    public void unregisterPhoneStateListener() {
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) JNIContext.getInstance().getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Unregisters only a listener that was registered and clears it, so
            // registerPhoneStateListener will create a new one.
            if (this.phoneListener != null) {
                telephonyMgr.listen(this.phoneListener, android.telephony.PhoneStateListener.LISTEN_NONE);
                this.phoneListener = null;
            }
        } catch (Exception e) {
            Logger2.m(TAG, e.getMessage(), e);
        }
    }

    public void unregisterVolumeChangeReceiver() {
        // Does nothing at all unless the channel's boolean value is true; in that case the
        // receiver stays registered and the flag stays set.
        if (ChannelManager.getInstance().getBooleanValue(10016)) {
            if (this.volumeReceiverRegistered) {
                try {
                    JNIContext.getInstance().getApplication().unregisterReceiver(this.volumeReceiver);
                } catch (Exception e) {
                    Logger2.m(TAG, "unregisterVolumeChangeReceiver ocuur an Exception error", e);
                }
            }
            // Cleared even when unregistering failed, so a later register call can register again.
            this.volumeReceiverRegistered = false;
        }
    }

    public AutoTtsPlayer getAudioTrackPlayer() {
        return audioTrackPlayer;
    }

    public SessionListener getWavPlayer() {
        return wavPlayer;
    }

    /**
     * Uses a fresh AudioManager from the context, not the cached field, and the stream type from
     * the current config.
     */
    public int getMaxVolume() {
        AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamType = getStreamType();
        int mMaxVolume = audioManager.getStreamMaxVolume(streamType);
        VoiceLog.logAuto2Sys(TAG, "android.media.AudioManager.getStreamMaxVolume(streamType:{?}) = {?}", streamType, mMaxVolume);
        return mMaxVolume;
    }

    /**
     * Returns the current volume index of the configured stream, in the range 0 to getMaxVolume().
     */
    public int getVolume() {
        AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamType = getStreamType();
        int mVolume = audioManager.getStreamVolume(streamType);
        VoiceLog.logAuto2Sys(TAG, "android.media.AudioManager.getStreamVolume(streamType:{?}) = {?}", streamType, mVolume);
        return mVolume;
    }

    /**
     * Unlike setVolume, the caller chooses the flags, for example whether volume UI is shown.
     */
    public void setStreamVolume(int volume, int flag) {
        int streamType = getStreamType();
        AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(streamType, volume, flag);
        VoiceLog.logAuto2Sys(TAG, "android.media.AudioManager.setStreamVolume(streamType:{?},index:{?},flags:{?})", streamType, volume, flag);
    }

    /**
     * Returns false if the audio service throws, since isActive keeps its initial value.
     */
    public boolean isMusicPlaying() {
        boolean isActive = false;
        try {
            AudioManager audioManager = (AudioManager) JNIContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            isActive = audioManager.isMusicActive();
            Logger2.l(TAG, "android.media.AudioManager.isMusicActive():{?}", isActive);
        } catch (Exception e) {
            Logger2.m(TAG, "isMusicActive:" + e.getMessage(), e);
        }
        return isActive;
    }

    /**
     * If the telephony lookup throws, callState stays 0 (CALL_STATE_IDLE), so the method returns
     * false.
     */
    public boolean isInCall() {
        int callState = 0;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) JNIContext.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            callState = telephonyManager.getCallState();
        } catch (Exception e) {
            Logger2.m(TAG, e.getMessage(), e);
        }
        // Both ringing and off-hook count as in a call.
        return (callState != TelephonyManager.CALL_STATE_IDLE);
    }

}
