package unnamed;

/**
 * The skin mode applied last; {@link SkinManager} keeps it up to date.
 */
public final class SkinState {

    /** True while the night skin is applied. */
    public static volatile boolean NIGHT_MODE;

    private SkinState() {
    }
}
