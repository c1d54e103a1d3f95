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
    public static final String DEVICE_FILE_NAME = "DeviceVerInfo.txt";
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

    /**
     * The device's stored version id (DeviceInfoHelper reads it as the device id): the text of
     * DEVICE_FILE_NAME beside the version records, made once from a new id and then kept.
     */
    public synchronized String readVersion() {
        File file = new File(new File(this.filePath).getParentFile(), DEVICE_FILE_NAME);
        if (file.exists()) {
            try {
                java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file));
                try {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                    return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
                } finally {
                    reader.close();
                }
            } catch (java.io.IOException e) {
                return null;
            }
        }
        String id = DeviceConfigStore.newId(DeviceConfigStore.getExtendFactor());
        try {
            java.io.FileWriter writer = new java.io.FileWriter(file);
            try {
                writer.write(id);
                writer.write('\n');
            } finally {
                writer.close();
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return id;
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
