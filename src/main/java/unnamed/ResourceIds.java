package unnamed;

public abstract class ResourceIds {
    /**
     * Compile-time constant, so callers inline it and need recompiling if it changes.
     */
    public static final int resourceId = 2131296260;
}
