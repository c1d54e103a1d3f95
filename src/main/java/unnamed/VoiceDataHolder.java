package unnamed;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice packages the voice pages work on: every voice known (voiceList, loaded from the voice
 * database by AutoVoiceManager), the ones whose download was started (downloadingList), the voice a
 * page is acting on (voiceData), and whether the voice requests are also logged to a file (logToFile).
 */
public final class VoiceDataHolder {
    public static List<AutoVoice> voiceList = new ArrayList<AutoVoice>();
    /** The voices whose download was started (AutoVoiceManager.downloadVoice); the ones still running are paused from it. */
    public static List<AutoVoice> downloadingList = new ArrayList<AutoVoice>();
    /** The voices the downloader pauses when it is released or the storage runs out: those whose download was started. */
    public static final List<AutoVoice> PAUSED = downloadingList;
    /** Every voice known, as the offline pages count the size of the one downloading: a view of voiceList as it is now. */
    public static final List<AutoVoice> voices = new AbstractList<AutoVoice>() {
        @Override
        public AutoVoice get(int index) {
            return voiceList.get(index);
        }

        @Override
        public int size() {
            return voiceList.size();
        }
    };
    public static AutoVoice voiceData;
    public static boolean logToFile;

    private VoiceDataHolder() {
    }
}
