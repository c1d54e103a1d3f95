package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The holidays of one year: the public holidays and the weekend days that are worked instead
 * ("yyyy-MM-dd"), and the name of the file they are cached in (the year).
 */
public class HolidayInfo {
    public String fileName;
    public List<String> holidays = new ArrayList<String>();
    public List<String> workdays = new ArrayList<String>();
}
