package unnamed;

/**
 * Colour resources of the lane bars and the traffic (TMC) bars of the float windows and widgets.
 */
public abstract class LaneDimenRes {
    public static final int afvFeeLaneColor = R.color.lane_bar_afv_fee_lane_color;
    public static final int afvFreeLaneColor = R.color.lane_bar_afv_free_lane_color;
    public static final int feeLaneColor = R.color.lane_bar_fee_lane_color;
    public static final int freeLaneColor = R.color.lane_bar_free_lane_color;
    public static final int noDataDay = R.color.lane_bar_no_data_day;
    public static final int noDataNight = R.color.lane_bar_no_data_night;
    public static final int passedDay = R.color.lane_bar_passed_day;
    public static final int passedNight = R.color.lane_bar_passed_night;
    public static final int statusFive = R.color.lane_bar_status_five;
    public static final int statusFour = R.color.lane_bar_status_four;
    public static final int statusThree = R.color.lane_bar_status_three;
    public static final int statusOneDay = R.color.lane_bar_status_one_day;
    public static final int statusOneNight = R.color.lane_bar_status_one_night;
    public static final int statusTwoDay = R.color.lane_bar_status_two_day;
    public static final int statusTwoNight = R.color.lane_bar_status_two_night;
    public static final int tmcPassedAfvColor = R.color.lane_bar_tmc_passed_afv_color;
    public static final int tmcPassedDayColor = R.color.lane_bar_tmc_passed_day_color;
    public static final int tmcPassedNightColor = R.color.lane_bar_tmc_passed_night_color;
    public static final int tmcStatus1AfvColor = R.color.lane_bar_tmc_status1_afv_color;
    public static final int tmcStatus1DayColor = R.color.lane_bar_tmc_status1_day_color;
    public static final int tmcStatus1NightColor = R.color.lane_bar_tmc_status1_night_color;
    public static final int tmcStatus2AfvColor = R.color.lane_bar_tmc_status2_afv_color;
    public static final int tmcStatus2DayColor = R.color.lane_bar_tmc_status2_day_color;
    public static final int tmcStatus2NightColor = R.color.lane_bar_tmc_status2_night_color;
    public static final int tmcStatus3AfvColor = R.color.lane_bar_tmc_status3_afv_color;
    public static final int tmcStatus3Color = R.color.lane_bar_tmc_status3_color;
    public static final int tmcStatus4AfvColor = R.color.lane_bar_tmc_status4_afv_color;
    public static final int tmcStatus4Color = R.color.lane_bar_tmc_status4_color;
    public static final int tmcStatus5Color = R.color.lane_bar_tmc_status5_color;
    public static final int tmcUnknownAfvColor = R.color.lane_bar_tmc_unknown_afv_color;
    public static final int tmcUnknownDayColor = R.color.lane_bar_tmc_unknown_day_color;
    public static final int tmcUnknownNightColor = R.color.lane_bar_tmc_unknown_night_color;
}
