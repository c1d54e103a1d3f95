package unnamed;

import com.autonavi.map.traffic.TrafficTopic;

/**
 * What a tap on a traffic event hands on: the event and the map tile it was fetched for.
 */
public class TrafficItemInfo {
    public final TrafficTopic topic;
    public final String tileId;

    public TrafficItemInfo(TrafficTopic topic, String tileId) {
        this.topic = topic;
        this.tileId = tileId;
    }

    @Override
    public String toString() {
        return "TrafficItemInfo{topic=" + topic + ", tileId=" + tileId + "}";
    }
}
