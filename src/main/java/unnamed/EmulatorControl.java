package unnamed;

import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.tbt.TBT;

/**
 * Pauses and resumes the virtual drive of a simulated navigation.
 */
public class EmulatorControl {
    private static boolean paused;

    public static void setPaused(boolean pause) {
        paused = pause;
        TBT tbt = AutoNaviEngine.getInstance().getTBT();
        if (tbt == null) {
            return;
        }
        if (pause) {
            tbt.pauseNavi();
        } else {
            tbt.resumeNavi();
        }
    }

    public static boolean isPaused() {
        return paused;
    }
}
