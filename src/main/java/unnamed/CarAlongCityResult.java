package unnamed;

/**
 * A city as the city tables give it: its adcode, name and province, its centre, level and codes,
 * and the spellings the city lists sort and search by. The cities along a route come as a list of
 * these.
 */
public class CarAlongCityResult {
    public Long adcode;
    /** The adcode as a number (the same code as adcode). */
    public Integer adcodeValue;
    public String cityName;
    public String province;
    /** The letter the city is listed under. */
    public String index;
    public String centerX;
    public String centerY;
    public String level;
    public String code;
    public String initial;
    public String pinyin;
    /** The second spelling (pinyin2 of the city tables). */
    public String alternatePinyin;
}
