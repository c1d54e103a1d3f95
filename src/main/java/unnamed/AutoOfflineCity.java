package unnamed;

/**
 * A city of the offline map list, with the names that the city search matches against (name, full
 * pinyin, pinyin, abbreviation). visible marks an entry that only groups others (a province
 * heading) rather than a city of its own.
 */
public class AutoOfflineCity extends AutoOfflineItem {
    public String name;
    public String fullPinyin;
    public String pinyin;
    public String abbreviation;
    public boolean visible;
}
