package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Switches of the automated test runs. {@link #loadTestProperties()} reads them from
 * "ALTestTools.properties" at the root of the external storage: "IS_RUN_AL_CI" (a CI run, which
 * records protocol traffic and treats the engine as ready) and "isRunProtocolCheck" (a protocol
 * check run). Without the file both stay off.
 */
public class TestTools {

    public static final String PROPERTIES_FILE = "ALTestTools.properties";

    public static volatile boolean enabled = false;

    private static volatile boolean protocolCheckRun = false;

    public static boolean isProtocolCheckRun() {
        return protocolCheckRun;
    }

    /**
     * Returns true when the properties file was found and read.
     */
    public static boolean loadTestProperties() {
        File file = new File(Environment.getExternalStorageDirectory(), PROPERTIES_FILE);
        if (!file.isFile()) {
            return false;
        }
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            properties.load(in);
        } catch (IOException e) {
            Logger2.error("TestTools", "loadTestProperties", e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        enabled = Boolean.parseBoolean(properties.getProperty("IS_RUN_AL_CI", "false").trim());
        protocolCheckRun = Boolean.parseBoolean(properties.getProperty("isRunProtocolCheck", "false").trim());
        return true;
    }
}
