/*
 * Wraps a text-to-speech agent in a single shared instance so callers can speak or stop text while
 * background sounds from AutoAudioManager are paused and resumed around speech. initTTSAgent
 * creates the agent once and registers a listener whose onHide and onCancel callbacks resume
 * background sounds. speakByTTS creates the agent on demand, pauses background sounds and only
 * then starts speaking. stopByTTS stops the agent if one exists. The two enabled flags are read
 * once in the constructor, which runs when SingletonHolder is first loaded.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

public class AmapAutoAdapter {

    /**
     * Copied from ConfigManager2.isSpeakByTts in the constructor; nothing in this class updates it
     * afterwards.
     */
    public boolean voiceEnabled = false;
    /**
     * Null until initTTSAgent runs; speakByTTS and stopByTTS branch on it to decide whether an
     * agent exists.
     */
    public TtsServiceAgent agent;
    /**
     * Set once in the constructor from AndroidAdapterConfiger.nativeGetBooleanValue with key 1015.
     */
    public boolean nativeEnabled = false;

    /**
     * The JVM creates the instance when this holder class is first used, so the constructor runs
     * once without explicit locking.
     */
    public static abstract class SingletonHolder {
        public static final AmapAutoAdapter instance = new AmapAutoAdapter();

        public static AmapAutoAdapter getInstance() {
            return SingletonHolder.instance;
        }
    }

    public static AmapAutoAdapter getInstance() {
        return SingletonHolder.getInstance();
    }

    public void initTTSAgent() {
        Logger2.e("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent");
        // Once agent is set, later calls only log, so a second listener is never registered.
        if (this.agent == null) {
            Logger2.e("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null");
            int VoiceLine = ConfigManager2.getInstance().getXunfeiVoiceLine();
            agent = TtsServiceAgent.getInstance();
            // onHide and onCancel resume the background sounds that speakByTTS paused; the other
            // callbacks only log their arguments.
            agent.initService(new InputStateListener() {


                @Override
                public void onStatusChanged(boolean b, int i) {
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null" +
                            " mAgent.initService onTtsInited b = {?} i = {?}", b,i);
                }

                @Override
                public void onHide() {
                    Logger2.e("TAG_ADAPTER", "NaviVoice ITtsClientListener onPlayInterrupted");
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null " +
                            "mAgent.initService onPlayInterrupted");

                    AutoAudioManager.getInstance().resumeBackgroundNoises();
                }

                @Override
                public void onCancel() {
                    Logger2.e("TAG_ADAPTER", "NaviVoice ITtsClientListener onPlayCompleted");
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null " +
                            "mAgent.initService onPlayCompleted");
                    AutoAudioManager.getInstance().resumeBackgroundNoises();
                }

                @Override
                public void onDismiss() {
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null " +
                            "mAgent.initService onPlayBegin");
                }

                @Override
                public void onSizeChanged(int i, int i1) {
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null " +
                            "mAgent.initService onProgressReturn i = {?} i1 = {?}", i,i1);
                }
            }, JNIContext.getInstance().getContext(), VoiceLine);

        }
    }

    public boolean isNativeEnabled() {
        return nativeEnabled;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    /**
     * Speaks only when pauseBackgroundNoises returns true; if it returns false the text is dropped
     * and background sounds are resumed instead.
     */
    public void speakByTTS(String str) {
        try {
            Logger2.e("", " [VoiceRecognition] AmapAutoAdapter speakByTTS txt = {?}", str);

            if (agent != null) {
                Logger2.e("NaviVoice speakByTTS mAgent != null=={?}",str);
                Logger2.e("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent != null");
                if(AutoAudioManager.getInstance().pauseBackgroundNoises()) {
                    Logger2.e("NaviVoice speakByTTS mAgent != null=={?} pauseBackgroundNoisesForTTS",str);
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent != null " +
                            "SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                    agent.startSpeak(str);
                }else{
                    Logger2.e("NaviVoice speakByTTS mAgent != null=={?} resumeBackgroundNoisesForTTS",str);
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent != null ! " +
                            "SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                    AutoAudioManager.getInstance().resumeBackgroundNoises();
                }
            } else {
                Logger2.e("NaviVoice speakByTTS mAgent == null=={?}",str);
                Logger2.e("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent == null");
                // With no agent yet, it is created here first, and then the same pause-then-speak
                // rule as in the branch above applies.
                this.initTTSAgent();
                if(AutoAudioManager.getInstance().pauseBackgroundNoises()) {
                    Logger2.e("NaviVoice speakByTTS mAgent == null=={?} pauseBackgroundNoisesForTTS",str);
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent == null" +
                            " SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                    agent.startSpeak(str);
                }else {
                    Logger2.e("NaviVoice speakByTTS mAgent == null=={?} resumeBackgroundNoisesForTTS",str);
                    Logger2.e("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent == null " +
                            "! SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                    AutoAudioManager.getInstance().resumeBackgroundNoises();
                }
            }
        } catch (Exception e) {
            // Any exception, including one from startSpeak, also resumes background sounds, so a
            // failed attempt does not leave them paused.
            e.printStackTrace();
            Logger2.e("NaviVoice speakByTTS Exception = {?}",e.toString());
            AutoAudioManager.getInstance().resumeBackgroundNoises();
        }
    }

    public void stopByTTS() {
        // Formats a fresh Throwable to log the caller's stack, which shows who asked for speech to
        // stop.
        Logger2.e("NaviVoice", "NaviVoice stopByTTS " + Log.getStackTraceString(new Throwable()));
        try {

            if (agent != null) {
                Logger2.e("NaviVoice", "NaviVoice stopByTTS mAgent != null");
                agent.stopSpeak();
            } else {
                Logger2.e("NaviVoice", "NaviVoice stopByTTS mAgent == null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger2.e("NaviVoice", "NaviVoice stopByTTS RemoteException");
        }
    }

    /**
     * Runs once through SingletonHolder and reads both flags at that moment; later config changes
     * do not reach these fields.
     */
    public AmapAutoAdapter() {
        this.voiceEnabled = ConfigManager2.getInstance().isSpeakByTts();
        this.nativeEnabled = AndroidAdapterConfiger.nativeGetBooleanValue(1015);
    }
}
