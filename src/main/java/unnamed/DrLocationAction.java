/*
 * Holds one NMEA-based location record as a LocNmeaInfo and converts it to and from the
 * DrLocationInfoModel protocol form. One constructor takes the record as given. The other copies
 * sixteen fields out of a model into a new record. getProtocolModel copies the same sixteen fields
 * back into a newly built model.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.LocNmeaInfo;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.DrLocationInfoModel;

public class DrLocationAction extends TaskBase implements ProtocolModelProvider {
    public LocNmeaInfo nmeaInfo;

    public DrLocationAction(LocNmeaInfo nmeaInfoSrc) {
        // Stores the reference, not a copy, so later edits to the passed record show up in
        // getProtocolModel.
        this.nmeaInfo = nmeaInfoSrc;
    }

    public DrLocationAction(DrLocationInfoModel model) {
        // A field added to one side of this mapping must also be added to getProtocolModel, or it
        // is dropped on the way back.
        this.nmeaInfo = new LocNmeaInfo();
        this.nmeaInfo.gpgga = model.getGpgga();
        this.nmeaInfo.gprmc = model.getGprmc();
        this.nmeaInfo.gpgsv = model.getGpgsv();
        this.nmeaInfo.gpgsa = model.getGpgsa();
        this.nmeaInfo.gpvtg = model.getGpvtg();
        this.nmeaInfo.gpgll = model.getGpgll();
        this.nmeaInfo.timestamp = model.getTimestamp();
        this.nmeaInfo.lat = model.getLat();
        this.nmeaInfo.lon = model.getLon();
        this.nmeaInfo.ns = model.getNs();
        this.nmeaInfo.matchLat = model.getMatchLat();
        this.nmeaInfo.matchLon = model.getMatchLon();
        this.nmeaInfo.ew = model.getEw();
        this.nmeaInfo.course = model.getCourse();
        this.nmeaInfo.posAcc = model.getPosAcc();
        this.nmeaInfo.drStatus = model.getDrStatus();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // Stays null, and null is returned, when nmeaInfo is null.
        ProtocolBaseModel bl = null;
        if (this.nmeaInfo != null){
            DrLocationInfoModel model = new DrLocationInfoModel();
            model.setGpgga(this.nmeaInfo.gpgga);
            model.setGprmc(this.nmeaInfo.gprmc);
            model.setGpgsv(this.nmeaInfo.gpgsv);
            model.setGpgsa(this.nmeaInfo.gpgsa);
            model.setGpvtg(this.nmeaInfo.gpvtg);
            model.setGpgll(this.nmeaInfo.gpgll);
            model.setTimestamp(this.nmeaInfo.timestamp);
            model.setLat(this.nmeaInfo.lat);
            model.setLon(this.nmeaInfo.lon);
            model.setNs(this.nmeaInfo.ns);
            model.setMatchLat(this.nmeaInfo.matchLat);
            model.setMatchLon(this.nmeaInfo.matchLon);
            model.setEw(this.nmeaInfo.ew);
            model.setCourse(this.nmeaInfo.course);
            model.setPosAcc(this.nmeaInfo.posAcc);
            model.setDrStatus(this.nmeaInfo.drStatus);
            bl = model;
        }
        return bl;
    }
}
