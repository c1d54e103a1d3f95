package unnamed;

/**
 * The statistics (action) log under the name that the launch and search pages call; it is the log
 * of StatisticsLogger2, whose members it shares.
 */
public class StatisticsLogger extends StatisticsLogger2 {
}
