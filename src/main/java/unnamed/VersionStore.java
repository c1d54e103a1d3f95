package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * The self-update version records of this app: the fixed-size records in UpdateVerInfo.dat in the
 * app's data directory, read through UpdateVerInfoStore. Each call to getVersions reads the file
 * again.
 */
public class VersionStore {
    public static final String FILE_NAME = "UpdateVerInfo.dat";
    private static volatile VersionStore instance;
    private final String filePath;

    private VersionStore(Context context) {
        this.filePath = context.getApplicationInfo().dataDir + File.separator + FILE_NAME;
    }

    public static VersionStore getInstance(Context context) {
        if (instance == null) {
            synchronized (VersionStore.class) {
                if (instance == null) {
                    instance = new VersionStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /** The decoded records, oldest first; empty when the file is missing. */
    public ArrayList<DecodedPacket> getVersions() {
        UpdateVerInfoStore store = new UpdateVerInfoStore(this.filePath);
        ArrayList<DecodedPacket> list = new ArrayList<>();
        for (Object o : store.getInfoList()) {
            if (o instanceof DecodedPacket) {
                list.add((DecodedPacket) o);
            }
        }
        return list;
    }
}
