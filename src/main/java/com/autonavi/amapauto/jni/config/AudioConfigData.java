package com.autonavi.amapauto.jni.config;

/**
 * How the device wants navigation audio played: stream, focus and attribute choices and the
 * TTS padding, as the native adapter configuration gives them (AndroidAdapterConfiger
 * .nativeVoiceConfiger).
 */
public class AudioConfigData {
    private int streamType;
    public int audioMode;                       // audio-focus duration hint
    public int audioContentType;                // AudioAttributes.CONTENT_TYPE_*
    public int audioAttrUsage;                  // AudioAttributes.USAGE_*
    public int audioTrackBuffersize;
    public int ttsDelayBeforePlay;              // ms
    public int ttsDelayAfterPlay;               // ms
    public boolean isUseAudioTrack;
    public boolean isUserHighVersionAudioApi;
    public boolean isNeedAudioRequestFocus;
    public boolean isNeedSystemTTSFocus;
    public boolean isNeedContinueTtsAfterFocusLoss;
    public boolean isPlayWarningSoundNeedRequestFocus;
    public boolean isPlayWithoutFocusSucced;
    public boolean isNeedWriteEmptyAudioDataBeforeTts;
    public boolean isNeedWriteEmptyAudioDataAfterTts;
    public boolean isVolumeZeroNeedPauseBackgroundNoises;
    public boolean isAudioStreamCustomSync;
    public boolean isAudioDataSameWithAmap;
    public boolean isNeedStopAudioTrack;
    // What the TTS engine reports for the utterance being played.
    public String textplay;
    public int ttsVolumeIncrease;
    public int resLoadType;
    public String rolepath;

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        return "AudioConfigData{streamType=" + streamType + ", audioMode=" + audioMode
                + ", audioContentType=" + audioContentType + ", audioAttrUsage=" + audioAttrUsage
                + ", audioTrackBuffersize=" + audioTrackBuffersize + ", ttsDelayBeforePlay=" + ttsDelayBeforePlay
                + ", ttsDelayAfterPlay=" + ttsDelayAfterPlay + ", isUseAudioTrack=" + isUseAudioTrack
                + ", isUserHighVersionAudioApi=" + isUserHighVersionAudioApi
                + ", isNeedAudioRequestFocus=" + isNeedAudioRequestFocus
                + ", isNeedSystemTTSFocus=" + isNeedSystemTTSFocus
                + ", isNeedContinueTtsAfterFocusLoss=" + isNeedContinueTtsAfterFocusLoss
                + ", isPlayWarningSoundNeedRequestFocus=" + isPlayWarningSoundNeedRequestFocus
                + ", isPlayWithoutFocusSucced=" + isPlayWithoutFocusSucced
                + ", isNeedWriteEmptyAudioDataBeforeTts=" + isNeedWriteEmptyAudioDataBeforeTts
                + ", isNeedWriteEmptyAudioDataAfterTts=" + isNeedWriteEmptyAudioDataAfterTts
                + ", isVolumeZeroNeedPauseBackgroundNoises=" + isVolumeZeroNeedPauseBackgroundNoises
                + ", isAudioStreamCustomSync=" + isAudioStreamCustomSync
                + ", isAudioDataSameWithAmap=" + isAudioDataSameWithAmap
                + ", isNeedStopAudioTrack=" + isNeedStopAudioTrack + ", textplay=" + textplay
                + ", ttsVolumeIncrease=" + ttsVolumeIncrease + ", resLoadType=" + resLoadType
                + ", rolepath=" + rolepath + "}";
    }
}
