/*
 * Receives NZP route data: a passing point and a link-info list notification, each returning a
 * boolean.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.NzpRouteLinkInfoData;
import com.autonavi.amapauto.jni.protocol.data.PassingPointItem;

public interface NzpRouteCallback {
    boolean setNzpPassingPoi(PassingPointItem passingPointItem);

    boolean setNzpRouteLinkInfoListNotify(NzpRouteLinkInfoData nzpRouteLinkInfoData);
}
