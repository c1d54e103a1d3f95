package unnamed;

/**
 * String resource ids read under short names.
 */
public abstract class StringIds {
    public static final int home_prediction = R.string.home_prediction;
    public static final int company_prediction = R.string.company_prediction;
    public static final int home_eta = R.string.home_eta;
    public static final int company_eta = R.string.company_eta;
}
