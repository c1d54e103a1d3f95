/*
 * Speaks text through Android's TextToSpeech engine from a single shared instance, but first
 * offers each step to ChannelManager: when its playText, initAudio, onAudioInit or stopAudio
 * returns true, the local engine path for that step is skipped. speakText goes through playText2,
 * which can request audio focus under playLock before it calls playWithTts. playWithTts either
 * queues the text on the engine or, until onInit has reported success, parks it in pendingText.
 * onInit sets language, speech rate and audio attributes, and then speakPending speaks the parked
 * text. The utterance callbacks and the focus listener give focus back through abandonAudioFocus
 * when the current utterance ends or focus is lost.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.utils.LanguageUtils;

import java.util.HashMap;
import java.util.Locale;

public class AndroidTtsPlayer extends UtteranceProgressListener implements PlayStateProvider, TextToSpeech.OnInitListener {
    /**
     * Null until initTts runs with ChannelManager.initAudio returning false.
     */
    private TextToSpeech tts;
    /**
     * Stays -1 until setVolumePercent is called; playText2 passes it to playWithTts as the volume
     * argument.
     */
    private int volumePercent = -1;
    /**
     * Read from the playBySystemTtsKey config; when true, playWithTts and setUseSystemTts create
     * the engine on demand.
     */
    private boolean useSystemTts = false;
    /**
     * Read once from channel key 10014; it is only logged and returned by isNeedSystemTts.
     */
    private final boolean isNeedSystemTts;
    /**
     * When true, playText2 requests focus before speaking, the callbacks give focus back, and the
     * speak call passes its utterance id through a HashMap instead of the four-argument overload.
     */
    private final boolean needSystemTtsFocus;
    /**
     * Holds the result of the last focus request or the last focus change; abandonAudioFocus
     * treats -1 as nothing to give back and sets it to -1 afterwards.
     */
    private int audioFocusGain;
    private AudioManager audioManager = null;
    private AudioAttributes audioAttributes = null;
    /**
     * Renewed from elapsedRealtime on each playText2; onDone and onError compare against it, so
     * only the newest utterance releases focus.
     */
    private String utteranceId = ("T2SPId_" + SystemClock.elapsedRealtime());
    /**
     * Guards the focus request, ttsReady and pendingText, and the utterance-id checks in the
     * callbacks.
     */
    private final Object playLock = new Object();
    /**
     * Set once onInit reports success. Until then the latest text waits in pendingText.
     */
    private boolean ttsReady = false;
    /**
     * Each call made before the engine is ready overwrites this field, so only the last text is
     * spoken; a failed onInit clears it.
     */
    private String pendingText = null;

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the private
     * constructor runs exactly once.
     */
    private abstract static class InstanceHolder {
        private static final AndroidTtsPlayer instance = new AndroidTtsPlayer();

        public static AndroidTtsPlayer getInstance() {
            return instance;
        }
    }

    public static AndroidTtsPlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * True from API 26 on; it also logs SDK_INT on every call.
     */
    public static boolean isOreoOrLater() {
        Logger2.log("AndroidTTSPlayer", "VERSION.SDK_INT:", Integer.valueOf(Build.VERSION.SDK_INT));
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public int getPlayState() {
        Logger2.log("AndroidTTSPlayer", "getPlayState() start");
        int audioPlayState = ChannelManager.getInstance().getAudioPlayState();
        // A positive state from ChannelManager wins. Otherwise the result is 3 while the engine is
        // speaking and 1 in every other case, including when no engine exists.
        if (audioPlayState > 0) {
            return audioPlayState;
        }
        if (tts != null && tts.isSpeaking()) {
            Logger2.log("AndroidTTSPlayer", "getPlayState() PLAYSTATE_PLAYING");
            return 3;
        }
        Logger2.log("AndroidTTSPlayer", "getPlayState() PLAYSTATE_STOPPED");
        return 1;
    }

    /**
     * Callers in this class hold playLock. It runs only under the same Oreo and high-version-API
     * conditions that playText2 needs for its request. It rebuilds a request with the same mode,
     * listener and attributes and sets the gain to -1 even when build returns null, so a repeated
     * call does nothing.
     */
    public void abandonAudioFocus() {
        Logger2.log("AndroidTTSPlayer", "abandomAudioFocus  mGain:{?}", Integer.valueOf(this.audioFocusGain));
        if (this.audioFocusGain != -1 && isOreoOrLater() && AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi) {
            AudioFocusCompat.prepare();
            AudioFocusRequest build = AudioFocusRequestFactory.newFocusRequestBuilder(AutoAudioManager.getInstance().getAudioConfigData().audioMode).setOnAudioFocusChangeListener(this.audioFocusListener).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(false).build();
            if (build != null) {
                this.audioManager.abandonAudioFocusRequest(build);
            }
            this.audioFocusGain = -1;
        }
    }

    private AndroidTtsPlayer() {
        // The focus flag comes from the audio config on 470 and later and from channel key 10036
        // before that. The engine is built here only when both playBySystemTts and
        // preloadSystemTts are set; otherwise it is built lazily.
        this.isNeedSystemTts = ChannelManager.getInstance().getBooleanValue(10014);
        if (AutoVersion.isAtLeast470()) {
            this.needSystemTtsFocus = AutoAudioManager.getInstance().getAudioConfigData().isNeedSystemTTSFocus;
        } else {
            this.needSystemTtsFocus = ChannelManager.getInstance().getBooleanValue(10036);
        }
        Logger2.log("AndroidTTSPlayer", "AndroidTTSPlayer() mIsNeedSystemTTS:{?} isNeedSystemTTSFocus:{?}", Boolean.valueOf(this.isNeedSystemTts), Boolean.valueOf(this.needSystemTtsFocus));
        this.useSystemTts = ConfigManager2.getInstance().getBoolean(ConfigManager2.playBySystemTtsKey, false);
        boolean preloadSystemTts = ConfigManager2.getInstance().getBoolean(ConfigManager2.preloadSystemTtsKey, false);
        if (this.useSystemTts && preloadSystemTts) {
            initTts();
        }
        // The "audio" service name is Context.AUDIO_SERVICE; if it yields null, playText2 reports
        // an error and does not speak.
        this.audioManager = (AudioManager) JNIContext.getInstance().getContext().getSystemService("audio");
        AudioAttributes.Builder builder = createAudioAttributesBuilder();
        if (builder != null) {
            this.audioAttributes = builder.build();
        }
    }

    /**
     * Each attribute resolves in order: the channel value, then the audio config on 470 and later
     * if that is still -1, then the defaults below. For example, before 470 a channel contentType
     * of -1 and usage of 5 give CONTENT_TYPE_SPEECH with usage 5.
     */
    private AudioAttributes.Builder createAudioAttributesBuilder() {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        int contentType = ChannelManager.getInstance().getIntValue(30015);
        int usage = ChannelManager.getInstance().getIntValue(30012);
        Logger2.log("AndroidTTSPlayer", "channel audioContentType:{?}, audioAttrUsage:{?}", Integer.valueOf(contentType), Integer.valueOf(usage));
        if (AutoVersion.isAtLeast470()) {
            if (contentType == -1) {
                contentType = AutoAudioManager.getInstance().getAudioConfigData().audioContentType;
            }
            if (usage == -1) {
                usage = AutoAudioManager.getInstance().getAudioConfigData().audioAttrUsage;
            }
        }
        // Fall back to speech content and assistance navigation guidance usage
        if (contentType == -1) {
            contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
        }
        if (usage == -1) {
            usage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
        }
        builder.setContentType(contentType);
        builder.setUsage(usage);
        Logger2.log("AndroidTTSPlayer", "attr audioContentType:{?}, audioAttrUsage:{?}", Integer.valueOf(contentType), Integer.valueOf(usage));
        return builder;
    }

    /**
     * The engine is created only when ChannelManager.initAudio returns false. This object receives
     * both onInit and the utterance progress callbacks.
     */
    public void initTts() {
        Logger2.log("AndroidTTSPlayer", "init() start");
        if (!ChannelManager.getInstance().initAudio()) {
            this.tts = new TextToSpeech(JNIContext.getInstance().getContext(), this);
            this.tts.setOnUtteranceProgressListener(this);
            Logger2.log("AndroidTTSPlayer", "init() end");
        }
    }

    public boolean isNeedSystemTts() {
        return this.isNeedSystemTts;
    }

    public boolean isUseSystemTts() {
        return this.useSystemTts;
    }

    /**
     * There are three outcomes: no AudioManager reports and toasts; focus not required plays
     * directly; focus required needs Oreo and the high-version API flag, otherwise it reports and
     * toasts without speaking.
     */
    public void playText2(int type, String text) {
        Logger2.log("AndroidTTSPlayer", "playText() text:{?} isNeedSystemTTSFocus:{?}", text, Boolean.valueOf(this.needSystemTtsFocus));
        this.utteranceId = "T2SPId_" + SystemClock.elapsedRealtime();
        if (this.audioManager != null) {
            if (!this.needSystemTtsFocus) {
                playWithTts(type, text, this.volumePercent);
            } else if (!isOreoOrLater() || !AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi) {
                AndroidAudioControl.textPlayEventTracking(201006002, "isUserHighVersionAudioApi:" + AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi + "|osVersion:" + Build.VERSION.SDK_INT);
                showToast("TextToSpeech Fail Unspport Version Tag");
            } else {
                synchronized (this.playLock) {
                    AudioFocusCompat.prepare();
                    AudioFocusRequest.Builder acceptsDelayedFocusGain = AudioFocusRequestFactory.newFocusRequestBuilder(AutoAudioManager.getInstance().getAudioConfigData().audioMode).setOnAudioFocusChangeListener(this.audioFocusListener).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(false);
                    // The unbuilt builder goes to ChannelManager under key 60014 before build is
                    // called, so anything it sets on the builder is part of the request.
                    ChannelManager.getInstance().setOptionalValue(60014, new CarServiceApi.OptionalValue(acceptsDelayedFocusGain));
                    this.audioFocusGain = this.audioManager.requestAudioFocus(acceptsDelayedFocusGain.build());
                    // Any other response keeps its code in audioFocusGain and drops the text after
                    // a tracking event.
                    if (this.audioFocusGain == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Logger2.log("AndroidTTSPlayer", "equals AUDIOFOCUS_REQUEST_GRANTED playText!!");
                        playWithTts(type, text, this.volumePercent);
                    } else {
                        Logger2.log("AndroidTTSPlayer", "responseCode:{?} abort to playTTs", Integer.valueOf(this.audioFocusGain));
                        AndroidAudioControl.textPlayEventTracking(201006003, "isUserHighVersionAudioApi:true|responseCode:" + this.audioFocusGain);
                    }
                }
            }
        } else {
            AndroidAudioControl.textPlayEventTracking(201006000, "AudioManager instance is null");
            showToast("TextToSpeech Fail Unable AudioManager");
        }
    }

    /**
     * Can also be called directly without playText2, in which case it speaks under the previous
     * utteranceId.
     */
    public void playWithTts(int type, String text, int volume) {
        Logger2.log("AndroidTTSPlayer", "playText() text:{?}, volumPercent:{?} autoUtteranceId:{?} input mIsUseSystemTTS:{?} mIsNeedSystemTTS:{?} isNeedSystemTTSFocus:{?} ", text, Integer.valueOf(volume), this.utteranceId, Boolean.valueOf(this.useSystemTts), Boolean.valueOf(this.isNeedSystemTts), Boolean.valueOf(this.needSystemTtsFocus));
        if (!ChannelManager.getInstance().playText(type, text)) {
            if (this.useSystemTts && this.tts == null) {
                initTts();
            }
            Logger2.log("AndroidTTSPlayer", "playText mTextToSpeech:{?}", this.tts);
            // The check and the store share playLock with speakPending, which sets ttsReady and
            // takes pendingText under that same lock, so a text stored here is never missed.
            synchronized (this.playLock) {
                if (!this.ttsReady) {
                    // The engine has not bound yet; onInit speaks the latest text.
                    this.pendingText = text;
                    return;
                }
            }
            if (!this.needSystemTtsFocus) {
                Logger2.log("AndroidTTSPlayer", "TextToSpeech.speak() autoUtteranceId");
                // QUEUE_ADD appends after anything already playing instead of flushing it.
                this.tts.speak(text, TextToSpeech.QUEUE_ADD, null, this.utteranceId);
                return;
            }
            HashMap<String, String> params = new HashMap<>(4);
            // This is the engine's utterance-id parameter key, so the progress callbacks receive
            // this id.
            params.put("utteranceId", this.utteranceId);
            Logger2.log("AndroidTTSPlayer", "TextToSpeech.speak() textToSpeechParams");
            this.tts.speak(text, TextToSpeech.QUEUE_ADD, params);
        }
    }

    public void speakText(String text) {
        // Uses type -1 and follows the focus-aware playText2 path.
        playText2(-1, text);
    }

    @Override
    public void onDone(String id) {
        Logger2.log("AndroidTTSPlayer", "enter onDone autoUtteranceId:{?}", id);
        // The tracking event fires for every finished utterance, matching or not.
        AndroidAudioControl.textPlayEventTracking(201000012, "");
        if (this.needSystemTtsFocus) {
            synchronized (this.playLock) {
                // Requiring a match keeps an older utterance that ends after a newer playText2
                // from releasing the focus the newer one holds.
                if (this.utteranceId.equals(id)) {
                    Logger2.log("AndroidTTSPlayer", "onDone autoUtteranceId:{?}", this.utteranceId);
                    abandonAudioFocus();
                }
            }
        }
    }

    @Override
    public void onError(String id) {
        // Same as onDone but without the tracking event.
        Logger2.log("AndroidTTSPlayer", "enter onError autoUtteranceId:{?}", id);
        if (this.needSystemTtsFocus) {
            synchronized (this.playLock) {
                if (this.utteranceId.equals(id)) {
                    Logger2.log("AndroidTTSPlayer", "onError autoUtteranceId:{?}", this.utteranceId);
                    abandonAudioFocus();
                }
            }
        }
    }

    @Override
    public void onInit(int status) {
        // On failure the parked text can never play, so it is dropped, and the focus playText2 may
        // have taken for it is released.
        if (status != TextToSpeech.SUCCESS) {
            boolean hadPending;
            synchronized (this.playLock) {
                hadPending = this.pendingText != null;
                this.pendingText = null;
            }
            if (hadPending) {
                abandonAudioFocusLocked();
            }
        }
        // When ChannelManager handles init, engine configuration is skipped, but a successful
        // status still releases the parked text below.
        if (!ChannelManager.getInstance().onAudioInit(status)) {
            Logger2.log("AndroidTTSPlayer", "onInit() status:{?}", Integer.valueOf(status));
            if (status != TextToSpeech.SUCCESS) {
                showToast("TextToSpeech Engine init fail!");
                return;
            }
            if (this.tts == null) {
                initTts();
            }
            // From 620 on, zh-CN, zh-HK and zh-MO map to Locale.CHINA, zh-TW maps to TAIWAN, and
            // anything else maps to ENGLISH at rate 1.0. Before 620 the engine always uses English
            // at rate 1.0.
            if (AutoVersion.isAtLeast(620)) {
                String curLanguage = LanguageUtils.getCurLanguage();
                Logger2.log("AndroidTTSPlayer", "getCurLanguage lang:{?}", curLanguage);
                int languageIndex;
                switch (curLanguage) {
                    case "zh-CN":
                        languageIndex = 0;
                        break;
                    case "zh-HK":
                        languageIndex = 1;
                        break;
                    case "zh-MO":
                        languageIndex = 2;
                        break;
                    case "zh-TW":
                        languageIndex = 3;
                        break;
                    default:
                        languageIndex = -1;
                        break;
                }
                if (languageIndex == 0 || languageIndex == 1 || languageIndex == 2) {
                    this.tts.setLanguage(Locale.CHINA);
                } else if (languageIndex != 3) {
                    this.tts.setLanguage(Locale.ENGLISH);
                } else {
                    this.tts.setLanguage(Locale.TAIWAN);
                }
                this.tts.setSpeechRate(1.0f);
            } else {
                this.tts.setLanguage(Locale.ENGLISH);
                this.tts.setSpeechRate(1.0f);
            }
            // The attributes are rebuilt from the current channel and config values and applied to
            // the engine itself.
            Logger2.log("AndroidTTSPlayer", "createAttrBuilder, create volvo LOLLIPOP  AudioTrack");
            AudioAttributes.Builder createAudioAttributesBuilder = createAudioAttributesBuilder();
            if (createAudioAttributesBuilder != null) {
                this.tts.setAudioAttributes(createAudioAttributesBuilder.build());
            }
        }
        // speakPending runs last, after language and attributes are set, so the parked text plays
        // with them.
        if (status == TextToSpeech.SUCCESS) {
            speakPending();
        }
    }

    /**
     * Marks the engine ready even when there is no parked text. It uses the same overload choice
     * as playWithTts and the current utteranceId.
     */
    private void speakPending() {
        synchronized (this.playLock) {
            this.ttsReady = true;
            String text = this.pendingText;
            this.pendingText = null;
            if (text == null || this.tts == null) {
                return;
            }
            if (!this.needSystemTtsFocus) {
                this.tts.speak(text, TextToSpeech.QUEUE_ADD, null, this.utteranceId);
            } else {
                HashMap<String, String> params = new HashMap<>(4);
                params.put("utteranceId", this.utteranceId);
                this.tts.speak(text, TextToSpeech.QUEUE_ADD, params);
            }
        }
    }

    @Override
    public void onStart(String id) {
        Logger2.log("AndroidTTSPlayer", "enter onStart autoUtteranceId:{?}", id);
        // Logs the match only; nothing else depends on onStart.
        if (this.utteranceId.equals(id)) {
            Logger2.log("AndroidTTSPlayer", "onStart autoUtteranceId:{?}", this.utteranceId);
        }
    }

    /**
     * Takes playLock and releases focus only when focus mode is on; with focus mode off it does
     * nothing.
     */
    public void abandonAudioFocusLocked() {
        if (this.needSystemTtsFocus) {
            synchronized (this.playLock) {
                abandonAudioFocus();
            }
        }
    }

    /**
     * Enabling creates a missing engine; disabling leaves an existing engine in place.
     */
    public void setUseSystemTts(boolean enabled) {
        Logger2.log("AndroidTTSPlayer", "setIsUseSystemTTS() isUseSystemTTS:{?}", Boolean.valueOf(enabled));
        this.useSystemTts = enabled;
        if (this.useSystemTts && this.tts == null) {
            initTts();
        }
    }

    public void setVolumePercent(int percent) {
        // Read only on the next playText2.
        this.volumePercent = percent;
    }

    private void showToast(String message) {
        ToastHelper.showToast(message, 0, false, false, 4, 0, 0);
    }

    public void stop() {
        // Also gives up audio focus.
        stopPlayback(true);
    }

    public void stopPlayback(boolean abandonFocus) {
        Logger2.log("AndroidTTSPlayer", "stop() focusChange:{?}", Boolean.valueOf(abandonFocus));
        // When ChannelManager handles the stop, the engine is not touched and focus is not
        // released here.
        if (!ChannelManager.getInstance().stopAudio(abandonFocus)) {
            TextToSpeech textToSpeech = this.tts;
            if (textToSpeech != null) {
                // TextToSpeech.stop also discards utterances still queued by QUEUE_ADD.
                textToSpeech.stop();
            }
            if (abandonFocus) {
                abandonAudioFocusLocked();
            }
        }
    }

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public void onAudioFocusChange(int focusChange) {
            // Storing every change means a permanent loss (AUDIOFOCUS_LOSS, which is -1) also
            // makes later abandonAudioFocus calls skip, because -1 is their "nothing held" mark.
            AndroidTtsPlayer.this.audioFocusGain = focusChange;
            Logger2.log("AndroidTTSPlayer", "onAudioFocusChange :{?}", Integer.valueOf(focusChange));
            if (AndroidTtsPlayer.this.needSystemTtsFocus && (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
                boolean isNeedContinueTtsAfterFocusLoss = AutoAudioManager.getInstance().getAudioConfigData().isNeedContinueTtsAfterFocusLoss;
                Logger2.log("AndroidTTSPlayer", "do onAudioFocusChange isNeedContinueTtsAfterFocusLoss:{?}", Boolean.valueOf(isNeedContinueTtsAfterFocusLoss));
                // When the config asks to continue after a loss, playback is left running and
                // focus stays recorded as lost.
                if (!isNeedContinueTtsAfterFocusLoss) {
                    // A permanent loss keeps the focus; a transient loss also gives it up
                    AndroidTtsPlayer.this.stopPlayback(focusChange != AudioManager.AUDIOFOCUS_LOSS);
                }
            }
        }
    };
}
