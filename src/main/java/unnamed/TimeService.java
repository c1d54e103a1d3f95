package unnamed;

import java.util.Date;

/**
 * The app's clock: hands out the current date and time for records and reports.
 */
public class TimeService {
    private static final TimeService INSTANCE = new TimeService();

    public static TimeService getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public Date getCurrentDate() {
        return new Date(getCurrentTimeMillis());
    }
}
