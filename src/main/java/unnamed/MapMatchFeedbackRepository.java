/*
 * Supplies two map-match feedback providers in a static array, and both report that they handle
 * the request. The first builds a JSON string itself from the first feedback node. The second
 * hands the whole info object to LocationUtils.buildMapMatchFeedbackJson.
 */
package unnamed;

import android.os.SystemClock;

import com.autonavi.amapauto.common.Coord3DDouble;
import com.autonavi.amapauto.location.model.LocFeedbackNode;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MapMatchFeedbackRepository {
    public static final LocationModuleFuncGroup.MapMatchFeedbackProvider[] mapMatchCallbacks = new LocationModuleFuncGroup.MapMatchFeedbackProvider[]{new LocationModuleFuncGroup.MapMatchFeedbackProvider() {
        @Override
        public boolean isHandled() {
            return true;
        }

        // Serializes only the first feedback node, and only if it is of type 2
        @Override
        public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
            // Returns null when the info is null, the node list is null or empty, the first node
            // is null, or its type is not 2; later nodes are never read.
            if (locMMFeedbackInfo == null) {
                return null;
            }
            Logger2.log("GetMapMatchFeedbackInfoFuncRepository", "DRS Northwind sendMapMatchFeedback elapsedRealtime = {?} ticktime = {?}", Long.valueOf(SystemClock.elapsedRealtime()), Long.valueOf(locMMFeedbackInfo.ticktime));
            String mmFeedbackJson = null;
            try {
                JSONObject jsonObject = new JSONObject();
                // ticktime is written as a string, while count is written as a number.
                jsonObject.put("ticktime", String.valueOf(locMMFeedbackInfo.ticktime));
                JSONArray nodes = new JSONArray();
                List feedbackNodes = locMMFeedbackInfo.feedbackNodes;
                int accuracyMm = 0;
                if (feedbackNodes != null && feedbackNodes.size() > 0) {
                    LocFeedbackNode node = (LocFeedbackNode) feedbackNodes.get(0);
                    if (node != null) {
                        if (2 != node.type) {
                            return null;
                        }
                        JSONObject nodeInfo = new JSONObject();
                        Coord3DDouble deltaPoint = node.deltaPoint;
                        if (deltaPoint != null) {
                            // The cast truncates toward zero, so a lon of 12.9 is written as 12,
                            // while zLevel keeps its double value; a null deltaPoint leaves all
                            // three keys out.
                            nodeInfo.put("lon", (int)deltaPoint.lon);
                            nodeInfo.put("lat", (int)deltaPoint.lat);
                            nodeInfo.put("zLevel", deltaPoint.z);
                        }
                        nodeInfo.put("roadAzi", node.roadAzi);
                        nodeInfo.put("probability", node.probability);
                        nodeInfo.put("feedBackType", node.type);
                        nodeInfo.put("roadWidth", node.roadWidth);
                        // accuracyMm is never changed, so both accuracy fields are always 0.
                        nodeInfo.put("headAccMM", accuracyMm);
                        nodeInfo.put("posAccMM", accuracyMm);
                        // The result has the shape {ticktime, count: 1, feedbackNodes: [node]}.
                        nodes.put(0, nodeInfo);
                        jsonObject.put("count", 1);
                        jsonObject.put("feedbackNodes", nodes);
                        mmFeedbackJson = jsonObject.toString();
                        Logger2.logWithoutTag("DRS Northwind ====dev LocationFrontEndFusion sendMapMatchFeedback json = {?}", mmFeedbackJson);
                        return mmFeedbackJson;
                    }
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return mmFeedbackJson;
            }
        }
    }, new LocationModuleFuncGroup.MapMatchFeedbackProvider() {
        @Override
        public boolean isHandled() {
            return true;
        }

        @Override
        public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
            // The second provider delegates entirely to LocationUtils and does no null or type
            // checks in this class.
            return LocationUtils.buildMapMatchFeedbackJson(locMMFeedbackInfo);
        }
    }};

}
