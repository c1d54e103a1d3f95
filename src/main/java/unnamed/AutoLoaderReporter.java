package unnamed;

import com.autonavi.amapauto.framework.AutoLoader;

/**
 * What the start-up framework reports to the boot loader (AutoLoader): updateStage(stage) the lifecycle
 * stage that the activity or surface reached, log(message) a line for the loader's log, written out
 * at once.
 */
public class AutoLoaderReporter {

    public static void updateStage(int stage) {
        AutoLoader.GetInstance().updateStage(stage);
    }

    public static void log(String message) {
        AutoLoader.GetInstance().log(message, true);
    }
}
