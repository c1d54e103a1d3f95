package unnamed;

/**
 * Colour resources read under their colour names.
 */
public abstract class ColorResource {
    public static final int auto_color_007d5d = R.color.auto_color_007d5d;
    public static final int auto_color_00a938 = R.color.auto_color_00a938;
    public static final int auto_color_1b7ffb = R.color.auto_color_1b7ffb;
    public static final int auto_color_2d2b2b = R.color.auto_color_2d2b2b;
    public static final int auto_color_3284ff = R.color.auto_color_3284ff;
    public static final int auto_color_32c55e = R.color.auto_color_32c55e;
    public static final int auto_color_8d0747 = R.color.auto_color_8d0747;
    public static final int auto_color_929da5 = R.color.auto_color_929da5;
    public static final int auto_color_ee2e20 = R.color.auto_color_ee2e20;
    public static final int auto_color_f79701 = R.color.auto_color_f79701;
    public static final int auto_color_fea433 = R.color.auto_color_fea433;
}
