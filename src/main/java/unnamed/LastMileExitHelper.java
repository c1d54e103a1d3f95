package unnamed;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.common.path.accessor.BaseLinkAccessor;
import com.autonavi.gbl.common.path.accessor.BaseSegmentAccessor;
import com.autonavi.gbl.common.path.model.result.VariantPath;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the next exit (ramp) on the route during guidance and reports its distance to the
 * device: the report goes out as a JSON message through the adapter, and the last one is kept in
 * {@link #pendingExitJson} so that it can be cancelled (sent again with dist -1).
 */
public final class LastMileExitHelper {
    private static final String TAG = "[drive]LastMileExitHelper";
    /** Form of way of a ramp link, as the engine marks links. */
    public static final int FORMWAY_RAMP = BaseLinkAccessor.FORMWAY_RAMP;

    /** The last exit report sent; null when none is pending. */
    public static String pendingExitJson;

    /** An exit link on the route and where it lies. */
    public static class ExitLink {
        public BaseLinkAccessor link;
        public int segmentIndex;
        public int linkIndex;
        /** Distance from the start of the exit link to the end of its segment, in metres. */
        public int offset;
        /** Distance from the start of its segment to the start of the exit link, in metres. */
        public int length;
    }

    private LastMileExitHelper() {
    }

    public static boolean isExitLink(BaseLinkAccessor link) {
        return link != null && link.getFormway() == FORMWAY_RAMP;
    }

    /**
     * The first exit link of {@code segment} after link {@code fromLink} ({@code afterCurrent}: the
     * link the car is on does not count), or null.
     */
    public static ExitLink findExit(BaseSegmentAccessor segment, int segmentIndex, int fromLink, boolean afterCurrent) {
        if (segment == null) {
            return null;
        }
        int count = (int) segment.getLinkCount();
        int segmentLength = (int) segment.getLength();
        int before = 0;
        for (int i = 0; i < count; i++) {
            BaseLinkAccessor link = segment.getLinkAccessor(i);
            boolean candidate = afterCurrent ? i > fromLink : i >= fromLink;
            if (candidate && isExitLink(link)) {
                ExitLink exit = new ExitLink();
                exit.link = link;
                exit.segmentIndex = segmentIndex;
                exit.linkIndex = i;
                exit.length = before;
                exit.offset = segmentLength - before;
                return exit;
            }
            if (link != null) {
                before += link.getLength();
            }
        }
        return null;
    }

    /** True when link {@code linkIndex} of segment {@code segmentIndex} lies behind the car. */
    public static boolean isPassed(VariantPath path, int curSegIdx, int curLinkIdx, int segmentIndex, int linkIndex) {
        return segmentIndex < curSegIdx || (segmentIndex == curSegIdx && linkIndex <= curLinkIdx);
    }

    /** Reports the exit {@code link} ahead at {@code dist} metres; false when nothing was sent. */
    public static boolean report(BaseLinkAccessor link, int dist, int roadClass) {
        if (link == null || dist < 0) {
            return false;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("dist", dist);
            object.put("roadClass", roadClass);
            object.put("tileId", link.getTileID());
            object.put("urid", link.getURID());
            pendingExitJson = object.toString();
            send(pendingExitJson);
            return true;
        } catch (JSONException e) {
            Logger.logDebug(TAG, "report failed: {?}", e.getMessage());
            return false;
        }
    }

    /** Sends an exit message to the device. */
    public static void send(String json) {
        Logger.logDebug(TAG, "send {?}", json);
        if (AppContextHolder2.application instanceof ServiceRegistry) {
            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                    .getService("module_service_adapter");
            if (adapter != null) {
                adapter.notifySystems(json);
            }
        }
    }
}
