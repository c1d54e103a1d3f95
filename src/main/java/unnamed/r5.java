package unnamed;

import com.autonavi.amapauto.framework.AutoLoader;

/**
 * What the start-up framework reports to the boot loader (AutoLoader): a(stage) the lifecycle
 * stage that the activity or surface reached, b(message) a line for the loader's log, written out
 * at once.
 */
public class r5 {

    public static void a(int stage) {
        AutoLoader.GetInstance().updateStage(stage);
    }

    public static void b(String message) {
        AutoLoader.GetInstance().log(message, true);
    }
}
