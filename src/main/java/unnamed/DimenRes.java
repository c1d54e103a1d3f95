package unnamed;

/**
 * Dimension resources read under their size names.
 */
public abstract class DimenRes {
    public static final int auto_dimen2_4 = R.dimen.auto_dimen2_4;
    public static final int auto_dimen2_12 = R.dimen.auto_dimen2_12;
    public static final int auto_dimen2_28 = R.dimen.auto_dimen2_28;
    public static final int auto_dimen2_34 = R.dimen.auto_dimen2_34;
}
