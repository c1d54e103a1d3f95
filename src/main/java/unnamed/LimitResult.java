package unnamed;

/**
 * The traffic restriction the server reports for a city: the tail numbers of plates that may not
 * drive today (comma separated) and the extra ones, the text to show, and the restricted area the
 * given plate meets (empty when the answer is about tail numbers only).
 */
public class LimitResult {
    /** The plate the request was for. */
    public String plateNo;
    public String city;
    public String adCode;
    /** The text that describes today's restriction. */
    public String info;
    /** The tail numbers restricted today, comma separated (e.g. "1,6"). */
    public String limitNumbers;
    /** Further restricted tail numbers, comma separated. */
    public String extraLimitNumbers;
    /** The restricted area the plate meets; empty when none. */
    public String restrictedArea;

    @Override
    public String toString() {
        return "LimitResult{plateNo=" + plateNo + ", city=" + city + ", adCode=" + adCode + ", info=" + info
                + ", limitNumbers=" + limitNumbers + ", extraLimitNumbers=" + extraLimitNumbers
                + ", restrictedArea=" + restrictedArea + "}";
    }
}
