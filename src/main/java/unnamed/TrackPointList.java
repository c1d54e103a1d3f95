/*
 * Holds a list of track points that writes itself into a compact byte layout: one count byte, then
 * 13 bytes per point. toBytes sizes a buffer from getByteLength, makes it little-endian and lets
 * writeTo fill it; toString passes those bytes to ByteCodec3 to get a text form.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用于表示轨迹数据集合
 */
public class TrackPointList extends ArrayList<TrackPointList.TrackPoint> {

    public static class TrackPoint {

        private double latitude = 0;

        private double longitude = 0;

        private short heading = 0;

        /**
         * New points default to 0,0, heading 0, GPS type and status 0.
         */
        private LocationType type = LocationType.GPS;

        private short status = 0;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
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

        /**
         * Must match the bytes that writeTo puts, because the list allocates exactly the sum of
         * these lengths.
         */
        public int getByteLength() {
            //纬度 4字节，经度4字节，航向角2字节，定位类型1字节，状态2字节，共13字节
            return 13;
        }

        /**
         * Coordinates are multiplied by one million and truncated toward zero, so 39.9087654
         * becomes 39908765. Byte order comes from the caller's buffer, which is little-endian when
         * called from toBytes.
         */
        public void writeTo(ByteBuffer buffer) {
            //写入4字节纬度
            buffer.putInt((int) (latitude * 1_000000.0d));
            //写入4字节经度
            buffer.putInt((int) (longitude * 1_000000.0d));
            //写入2字节航向角
            buffer.putShort(heading);
            //写入1字节定位类型
            buffer.put(type.getCode().byteValue());
            //写入2字节状态
            buffer.putShort(status);
        }

    }

    public byte[] toBytes() {
        // Allocating the exact size means array() returns only the written bytes; for example, two
        // points give 1 + 2 × 13 = 27 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(getByteLength());
        // Set before writing, because a ByteBuffer starts out big-endian.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        writeTo(buffer);
        return buffer.array();
    }

    @Override
    public String toString() {
        return ByteCodec3.getInstance().encodeToString(toBytes());
    }

    public int getByteLength() {
        int byteLength = 1;
        for (TrackPoint point : this) {
            byteLength += point.getByteLength();
        }
        return byteLength;
    }

    /**
     * Only the low eight bits of size are written, so 256 points would record a count of 0 while
     * all of the points are still written.
     */
    public void writeTo(ByteBuffer buffer) {
        //写入1字节记录数
        buffer.put((byte) size());
        //写入所有的轨迹点
        for (TrackPoint point : this) {
            point.writeTo(buffer);
        }
    }

}
