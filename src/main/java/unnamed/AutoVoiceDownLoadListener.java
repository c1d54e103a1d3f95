package unnamed;

import com.autonavi.auto.offline.voice.common.AutoTTSCommonType;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

/**
 * Told of each change of a voice package download (loading, paused, done, failed ...).
 * onDownloadStateChanged is the name the voice manager calls it by.
 */
public interface AutoVoiceDownLoadListener {
    void dataDownLoadUpdate(AutoTTSCommonType.EDataDownLoadStateType type, AutoVoice voice);

    default void onDownloadStateChanged(AutoTTSCommonType.EDataDownLoadStateType type, AutoVoice voice) {
        dataDownLoadUpdate(type, voice);
    }
}
