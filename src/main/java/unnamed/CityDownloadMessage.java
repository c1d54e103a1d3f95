package unnamed;

import com.autonavi.minimap.offline.base.net.DownloadErrorEnum;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;

/**
 * A change of a city's junction view download as its page is told it: the city, and why the
 * download failed (null when it did not).
 */
public class CityDownloadMessage {
    public final CityInfo city;
    public final DownloadErrorEnum error;

    public CityDownloadMessage(CityInfo city, DownloadErrorEnum error) {
        this.city = city;
        this.error = error;
    }
}
