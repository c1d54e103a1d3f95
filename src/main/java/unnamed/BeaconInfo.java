package unnamed;

import java.util.ArrayList;

/**
 * Status records of the device (position fixes with heading, fix type and status) sent along
 * with a location request. Coordinates are held as integers, already scaled.
 */
public class BeaconInfo extends ArrayList<BeaconInfo.Record> {

    public static class Record {
        public int latitude = 0;
        public int longitude = 0;
        public short heading = 0;
        public LocationType type = LocationType.GPS;
        public short status = 0;

        public static byte toTypeCode(LocationType type) {
            return type == null ? LocationType.UNKNOWN.getCode() : type.getCode();
        }

        public int getLatitude() {
            return latitude;
        }

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public int getLongitude() {
            return longitude;
        }

        public void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public short getHeading() {
            return heading;
        }

        public void setHeading(short heading) {
            this.heading = heading;
        }

        public LocationType getType() {
            return type;
        }

        public void setType(LocationType type) {
            this.type = type;
        }

        public short getStatus() {
            return status;
        }

        public void setStatus(short status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Record{latitude=" + latitude + ", longitude=" + longitude + ", heading=" + heading + ", type=" + type + ", status=" + status + "}";
        }
    }
}
