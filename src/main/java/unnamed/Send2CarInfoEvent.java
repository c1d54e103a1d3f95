package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqSend2carInfoModel;

/**
 * A position sent to the car from a phone (protocol 80089): its name, coordinates and POI type.
 * Built either from the native message through the setters or from a received model.
 */
public class Send2CarInfoEvent extends TaskBase implements ProtocolModelProvider {
    public ReqSend2carInfoModel model;
    public String name;
    public double lat;
    public double lon;
    public int poiType;

    public Send2CarInfoEvent() {
        this.model = new ReqSend2carInfoModel();
    }

    public Send2CarInfoEvent(ReqSend2carInfoModel model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.model;
    }

    @Override
    public String toString() {
        return "Send2CarInfoEvent{" + "name=" + name + ", lat=" + lat + ", lon=" + lon + ", poiType=" + poiType + "}";
    }
}
