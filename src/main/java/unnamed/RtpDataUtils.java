package unnamed;

/**
 * Builds, encodes and decodes the RTP packets of a PlayerContext (RFC 3550 fixed header of 12
 * bytes: version 2, no padding, no extension, no CSRC), and prints bytes as hex for the logs.
 */
public abstract class RtpDataUtils {
    public static final int HEADER_LENGTH = 12;
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * A packet of the session with the next sequence number, the current time (ms) as time stamp
     * and the marker set: each payload is one whole frame.
     */
    public static RtpPacket buildPacket(PlayerContext session, byte[] payload) {
        return new RtpPacket(true, session.payloadType, session.nextSeqNum(), System.currentTimeMillis(), session.ssrc, payload);
    }

    public static byte[] encode(RtpPacket packet) {
        if (packet == null) {
            return null;
        }
        byte[] out = new byte[HEADER_LENGTH + packet.payload.length];
        out[0] = (byte) 0x80;
        out[1] = (byte) ((packet.marker ? 0x80 : 0) | (packet.payloadType & 0x7F));
        out[2] = (byte) (packet.sequenceNumber >> 8);
        out[3] = (byte) packet.sequenceNumber;
        putInt(out, 4, packet.timestamp);
        putInt(out, 8, packet.ssrc);
        System.arraycopy(packet.payload, 0, out, HEADER_LENGTH, packet.payload.length);
        return out;
    }

    /**
     * Null when the bytes are too short or not RTP version 2. CSRC entries and a header
     * extension are skipped; padding is removed.
     */
    public static RtpPacket decode(byte[] data, int length) {
        if (data == null || length < HEADER_LENGTH || ((data[0] >> 6) & 0x03) != 2) {
            return null;
        }
        int offset = HEADER_LENGTH + 4 * (data[0] & 0x0F);
        if ((data[0] & 0x10) != 0) {
            if (length < offset + 4) {
                return null;
            }
            offset += 4 + 4 * (((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF));
        }
        int end = length;
        if ((data[0] & 0x20) != 0) {
            end -= data[length - 1] & 0xFF;
        }
        if (end < offset) {
            return null;
        }
        byte[] payload = new byte[end - offset];
        System.arraycopy(data, offset, payload, 0, payload.length);
        boolean marker = (data[1] & 0x80) != 0;
        int payloadType = data[1] & 0x7F;
        int sequenceNumber = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        return new RtpPacket(marker, payloadType, sequenceNumber, getInt(data, 4), getInt(data, 8), payload);
    }

    /**
     * Hex of the bytes from offset on, "null" for null.
     */
    public static String toHexString(byte[] data, int offset) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(offset, 0); i < data.length; i++) {
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    private static void putInt(byte[] out, int pos, long value) {
        out[pos] = (byte) (value >> 24);
        out[pos + 1] = (byte) (value >> 16);
        out[pos + 2] = (byte) (value >> 8);
        out[pos + 3] = (byte) value;
    }

    private static long getInt(byte[] data, int pos) {
        return ((long) (data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16)
                | ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
    }
}
