package unnamed;

/**
 * Activation data the head unit supplies for activating the map data: the device id and the
 * client and model numbers it was issued under.
 */
public class ActivateInfo {
    public String deviceId;
    public int clientNo;
    public int modelNo;

    public ActivateInfo() {
    }

    public ActivateInfo(String deviceId, int clientNo, int modelNo) {
        this.deviceId = deviceId;
        this.clientNo = clientNo;
        this.modelNo = modelNo;
    }

    @Override
    public String toString() {
        return "ActivateInfo{deviceId=" + this.deviceId + ", clientNo=" + this.clientNo + ", modelNo=" + this.modelNo + "}";
    }
}
