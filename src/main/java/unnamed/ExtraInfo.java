package unnamed;

/**
 * Extra guidance detail of a POI record: the lane information.
 */
public class ExtraInfo {
    public String lane;

    public String getLane() {
        return lane;
    }

    public void setLane(String lane) {
        this.lane = lane;
    }

    @Override
    public String toString() {
        return String.valueOf(lane);
    }
}
