package unnamed;

import com.autonavi.function.external_screen.MutilScreenType;

/**
 * The multi-screen set-up of the head unit: how a second map is shown, if at all.
 */
public class MulScreenInfo {
    private final MutilScreenType screenType;

    public MulScreenInfo() {
        this(MutilScreenType.NO_MUTIL_SCREEN);
    }

    public MulScreenInfo(MutilScreenType screenType) {
        this.screenType = screenType;
    }

    /**
     * From the configuration value (the type's ordinal); an unknown value means no second screen.
     */
    public MulScreenInfo(int screenTypeValue) {
        this(screenTypeValue >= 0 && screenTypeValue < MutilScreenType.values().length
                ? MutilScreenType.values()[screenTypeValue] : MutilScreenType.NO_MUTIL_SCREEN);
    }

    public MutilScreenType getScreenType() {
        return screenType;
    }

    @Override
    public String toString() {
        return "MulScreenInfo{screenType=" + screenType + "}";
    }
}
