package unnamed;

import com.autonavi.amapauto.jni.protocol.data.AreaInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAreaInfoModel;

/**
 * Sends the area (province, city, district, country, area code) the navigation side worked out.
 */
public class AreaInfoEvent extends TaskBase implements ProtocolModelProvider {
    public final AreaInfoData data;

    public AreaInfoEvent(AreaInfoData data) {
        this.data = data;
    }

    /** An area received as a model (protocol 80030), passed on as it is. */
    public RspGetAreaInfoModel model;

    public AreaInfoEvent(RspGetAreaInfoModel model) {
        this.data = null;
        this.model = model;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        if (model != null) {
            return model;
        }
        if (data == null) {
            return null;
        }
        return new RspGetAreaInfoModel(data.areaCode, data.city, data.country, data.district, data.provice);
    }
}
