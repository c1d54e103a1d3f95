package unnamed;

/**
 * Values of the "dest" parameter of the navi2SpecialDest scheme: the saved company ("crop") and
 * home ("home") addresses.
 */
public final class ScenarioKeys {
    public static final String TYPE_HOME = "home";
    public static final String TYPE_CROP = "crop";

    private ScenarioKeys() {
    }
}
