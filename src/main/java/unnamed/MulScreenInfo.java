package unnamed;

/**
 * How the app is shown across the car's screens: the multi-screen type (0 one screen only).
 */
public class MulScreenInfo {
    private final int screenType;

    public MulScreenInfo() {
        this(0);
    }

    public MulScreenInfo(int screenType) {
        this.screenType = screenType;
    }

    public int getScreenType() {
        return screenType;
    }
}
