package unnamed;

/**
 * A navigation voice package as a USB drive or a phone offers it: its ids (subName, voiceName),
 * names, version, MD5, size, service number and recommend flag.
 */
public class TtsSync extends com.autonavi.auto.remote.model.BaseSync {
    /** The copy of this voice package while it runs. */
    public SyncTask task;
    public String subName;
    public String voiceName;
    public String name;
    public String autoName;
    public String currentVersion;
    public String md5;
    public String size;
    public int serviceNumber;
    public int recommendFlag;
}
