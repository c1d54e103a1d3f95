package unnamed;

/**
 * Layout ids read under short names.
 */
public abstract class LayoutIds {
    public static final int surface_view_presentation = R.layout.surface_view_presentation;
    public static final int windowWidget = R.layout.window_widget;
    public static final int LAYOUT_DEFAULT = R.layout.float_guide_layout;
    public static final int LAYOUT_V500 = R.layout.float_guide_layout_v500;
    public static final int LAYOUT_V530 = R.layout.float_guide_layout_v530;
    public static final int LAYOUT_V620 = R.layout.float_guide_layout_v620;
    public static final int autoWidgetTwoXThree = R.layout.auto_widget_two_x_three;
    public static final int AUTO_WIDGET_LAYOUT = R.layout.auto_widget_layout;
    public static final int cruiseLayout500 = R.layout.cruise_float_layout_v500;
    public static final int cruiseLayout620 = R.layout.cruise_float_layout_v620;
    public static final int cruiseLayoutDefault = R.layout.cruise_float_layout;
    public static final int floatingWindow = R.layout.floating_result_window;
}
