/*
 * Builds an AmapLocation subclass by passing an existing location to the superclass constructor.
 */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;

public class LocationCopy extends AmapLocation {

    public LocationCopy(AmapLocation location) {
        super(location);
    }

}
