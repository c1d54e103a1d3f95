package unnamed;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dbgen.AutoVoiceDao;
import com.autonavi.auto.offline.voice.dto.AutoVoiceDto;

import java.util.List;

/**
 * The voices as the voice page stores and reads them, in the voice database (AutoVoiceDbHelper).
 */
public final class VoiceStore {
    private static final VoiceStore INSTANCE = new VoiceStore();

    private VoiceStore() {
    }

    public static VoiceStore getInstance() {
        return INSTANCE;
    }

    public void saveVoice(AutoVoice voice) {
        AutoVoiceDbHelper.getInstance().saveVoice(voice);
    }

    /** The built-in voice (标准女音, the file Resource.irf). */
    public AutoVoiceDto getDefaultVoice() {
        return new AutoVoiceDto(AutoVoiceDbHelper.getInstance().queryVoice(AutoVoiceDao.Properties.Voicename, "Resource.irf"));
    }

    /**
     * The voices with the server's list merged in: the voice manager merged that list into the
     * database as it came (AutoVoiceManager.mergeServerList), so they are read from there.
     */
    public List<AutoVoice> mergeVoices(List<AutoVoice> serverVoices) {
        return AutoVoiceDbHelper.getInstance().getAllVoices();
    }
}
