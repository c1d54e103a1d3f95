package unnamed;

/**
 * How a simulated navigation that an outside app asked for (androidauto://derectSimuNavi) runs:
 * started directly without the route page, and started over when it reaches the end (the
 * recynavi parameter).
 */
public final class SimuNaviConfig {
    public static volatile boolean directSimuNavi;
    public static volatile boolean recycleNavi;

    private SimuNaviConfig() {
    }
}
