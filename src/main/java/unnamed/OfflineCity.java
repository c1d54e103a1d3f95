package unnamed;

import java.io.Serializable;

/**
 * A city of the offline data: its name and adcode.
 */
public class OfflineCity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cityName;
    public int adCode;
}
