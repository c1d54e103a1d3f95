package unnamed;

/**
 * Dimension resources of the float windows, widgets and lane/drive-way views, read under short names.
 */
public abstract class DimenIds {
    public static final int roadMapCornerRadius = R.dimen.road_map_corner_radius;
    public static final int laneBarCornerRadius = R.dimen.lane_bar_corner_radius;
    public static final int LANE_WIDTH = R.dimen.float_lane_width;
    public static final int LANE_HEIGHT = R.dimen.float_lane_height;
    public static final int LANE_ICON_SIZE = R.dimen.float_lane_icon_size;
    public static final int TMC_BAR_HEIGHT = R.dimen.float_tmc_bar_height;
    public static final int TMC_CURSOR_OFFSET = R.dimen.float_tmc_cursor_offset;
    public static final int TEXT_SIZE_LARGE = R.dimen.float_text_size_large;
    public static final int TEXT_SIZE_SMALL = R.dimen.float_text_size_small;
    public static final int GUIDE_PRIMARY_LONG = R.dimen.float_guide_primary_long;
    public static final int GUIDE_PRIMARY_MEDIUM = R.dimen.float_guide_primary_medium;
    public static final int GUIDE_PRIMARY_SHORT = R.dimen.float_guide_primary_short;
    public static final int GUIDE_SECONDARY_LONG = R.dimen.float_guide_secondary_long;
    public static final int GUIDE_SECONDARY_MEDIUM = R.dimen.float_guide_secondary_medium;
    public static final int GUIDE_SECONDARY_SHORT = R.dimen.float_guide_secondary_short;
    public static final int BASE_HEIGHT = R.dimen.widget_base_height;
    public static final int MARGIN = R.dimen.widget_margin;
    public static final int WIDTH = R.dimen.widget_width;
    public static final int CORNER_RADIUS = R.dimen.widget_corner_radius;
    public static final int guideFloatWidth = R.dimen.guide_float_width;
    public static final int floatWindowWidth = R.dimen.float_window_width;
    public static final int dimenGuideWidth = R.dimen.cruise_guide_width;
    public static final int dimenGuideHeight = R.dimen.cruise_guide_height;
    public static final int dimenLaneSpacing = R.dimen.cruise_lane_spacing;
    public static final int dimenLaneWidthFixed = R.dimen.cruise_lane_width_fixed;
    public static final int dimenLaneMaxHeight = R.dimen.cruise_lane_max_height;
    public static final int dimenSpeedLargeSize = R.dimen.cruise_speed_large_size;
    public static final int dimenSpeedSmallSize = R.dimen.cruise_speed_small_size;
    public static final int dimenLargeSecondary = R.dimen.cruise_large_secondary;
    public static final int dimenSmallSecondary = R.dimen.cruise_small_secondary;
    public static final int LANE_BAR_MARGIN = R.dimen.lane_bar_margin;
    public static final int LANE_BAR_GAP = R.dimen.lane_bar_gap;
    public static final int driveWayPadding = R.dimen.drive_way_padding;
    public static final int arrowWidth = R.dimen.drive_way_arrow_width;
    public static final int arrowHeight = R.dimen.drive_way_arrow_height;
    public static final int arrowMargin = R.dimen.drive_way_arrow_margin;
    public static final int driveWayWidth = R.dimen.drive_way_width;
    public static final int driveWayHeight = R.dimen.drive_way_height;
    public static final int driveWayCornerRadius = R.dimen.drive_way_corner_radius;
    public static final int DRIVE_WAY_HEIGHT = R.dimen.float_drive_way_height;
    public static final int DRIVE_WAY_WIDTH_ALT = R.dimen.float_drive_way_width_alt;
}
