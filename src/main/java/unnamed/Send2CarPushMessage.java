/*
 * Holds one pushed place message: an id, a place name and address, two coordinate pairs, a read
 * value, a creation time and several identifier strings. Every field is public and boxed, so each
 * can be null. The setters only assign, and getPoiName is the sole getter. toString renders the
 * fields for logging.
 */
package unnamed;

public class Send2CarPushMessage {

    public Long msgId;

    public String poiName;

    public String address;

    public Double longitude;

    public Double latitude;

    public Integer hadRead;

    public String createTime;

    public String uid;

    public Double navLon;

    public Double navLat;

    public String poiId;

    public String sourceId;

    public String poiType;

    public String getPoiName(){
        return poiName;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }

    /**
     * The value is stored unchecked, so any Integer, including null, is accepted.
     */
    public void setHadRead(Integer hadread){
        this.hadRead = hadread;
    }

    public void setLatitude(Double latitude){
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude){
        this.longitude = longitude;
    }

    public void setMsgId(Long msgid){
        this.msgId = msgid;
    }

    public void setNavLat(Double nav_lat){
        this.navLat = nav_lat;
    }

    public void setNavLon(Double nav_lon){
        this.navLon = nav_lon;
    }

    public void setPoiId(String poiid){
        this.poiId = poiid;
    }

    public void setPoiName(String poiname){
        this.poiName = poiname;
    }

    public void setPoiType(String poitype){
        this.poiType = poitype;
    }

    public void setSourceId(String sourceid){
        this.sourceId = sourceid;
    }

    public void setUid(String uid){
        this.uid = uid;
    }

    @Override
    public String toString() {
        // The labels differ from the field names, using msgid, nav_lon or poiID for example.
        // String fields are wrapped in single quotes, and null fields print as null, as in
        // poiname='null'.
        return "Send2carMsg{" +
                "msgid=" + msgId +
                ", poiname='" + poiName + '\'' +
                ", address='" + address + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", hadread=" + hadRead +
                ", createtime='" + createTime + '\'' +
                ", uid='" + uid + '\'' +
                ", nav_lon=" + navLon +
                ", nav_lat=" + navLat +
                ", poiID='" + poiId + '\'' +
                ", sourceid='" + sourceId + '\'' +
                ", poitype='" + poiType + '\'' +
                '}';
    }
}
