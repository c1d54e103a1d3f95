/*
 * Holds one CDMA cell reading as public mutable fields (mcc, sid, nid, bid, lon, lat, signal,
 * cellAge) with plain getters and setters. Only cellAge is checked on the way in: setCellAge
 * clamps it to the SignalBounds range and stores it as a short, and getCellAge reads it back
 * through ShortUtil.toUnsignedInt.
 */
package unnamed;

public class CdmaCell {
    /**
     * Unlike the other fields, mcc starts at 0xFFFF (65535) and signal starts at 99, not 0.
     */
    public int mcc = 0xFFFF;//CDMA  mcc
    public int sid = 0;//CDMA  sid
    public int nid = 0;//CDMA  nid
    public int bid = 0;//CDMA  bid
    public int lon = 0;//CDMA  lon
    public int lat = 0;//CDMA  lat
    public byte signal = 99;//CDMA  signal
    public short cellAge = 0;//CDMA  cellAge

    public void setSignal(byte signal) {
        this.signal = signal;
    }

    public void setMcc(int mcc){
        this.mcc = mcc;
    }

    public int getMcc(){
        return this.mcc;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public int getBid() {
        return bid;
    }

    /**
     * Returns the constant 2, whatever the fields hold.
     */
    public byte getFixedValue() {
        return 2;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getLon() {
        return lon;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public byte getSignal() {
        return signal;
    }

    /**
     * Input outside the bounds is moved to the nearest bound before the narrowing cast: a value
     * above SignalBounds.MAX is stored as MAX, and one below MIN is stored as MIN.
     */
    public void setCellAge(int cellAge) {
        if (cellAge > SignalBounds.MAX) {
            cellAge = SignalBounds.MAX;
        }
        if (cellAge < SignalBounds.MIN) {
            cellAge = SignalBounds.MIN;
        }
        this.cellAge = (short) cellAge;
    }

    public int getCellAge() {
        return ShortUtil.toUnsignedInt(cellAge);
    }

    @Override
    public String toString() {
        // Prints the raw short field, not the value that getCellAge returns.
        return "CdmaCell{" +
                "mcc=" + mcc +
                ", sid=" + sid +
                ", nid=" + nid +
                ", bid=" + bid +
                ", lon=" + lon +
                ", lat=" + lat +
                ", signal=" + signal +
                ", cellAge=" + cellAge +
                '}';
    }
}
