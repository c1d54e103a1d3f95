package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

/**
 * What the voice search server answered last: the kind of task (search, route, back, talk,
 * traffic, twice, locate...), its sub kind and status, a tip still to be spoken, a schema url
 * that waits for the user's yes or no, and the answer's data (points found, a route
 * conversation's session and its start/end, a traffic place and texts).
 */
public class VoiceState {
    public String taskType;
    public String subType;
    public String status;
    public String tipText;
    public String schemaUrl;
    public String sessionId;
    public ArrayList<POI> pois = new ArrayList<POI>();
    public POI startPoi;
    public POI endPoi;
    public double longitude;
    public double latitude;
    public String[] trafficTexts;

    public void reset() {
        taskType = null;
        subType = null;
        status = null;
        tipText = null;
        schemaUrl = null;
        sessionId = null;
        pois.clear();
        startPoi = null;
        endPoi = null;
        longitude = 0;
        latitude = 0;
        trafficTexts = null;
    }
}
