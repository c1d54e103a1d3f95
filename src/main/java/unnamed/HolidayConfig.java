package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The holidays of one year as the holiday manager checks them: public holidays and weekend days
 * that are worked instead ("yyyy-MM-dd"), and the year they belong to.
 */
public class HolidayConfig {
    public String year;
    public List<String> holidayDates = new ArrayList<String>();
    public List<String> makeupWorkdays = new ArrayList<String>();
}
