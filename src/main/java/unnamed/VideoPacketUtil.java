package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns encoder output (an H.264 Annex-B byte stream, NAL units each behind a 00 00 01 or
 * 00 00 00 01 start code) into bare NAL units for the RTP sender.
 */
public abstract class VideoPacketUtil {

    /**
     * Splits the frame into its NAL units. Every unit but the last goes to the listener (when there
     * is one) in stream order; the last unit is returned for the caller to send. A frame without
     * start codes is returned unchanged; null or empty input gives null.
     */
    public static byte[] pack(byte[] frame, ByteDataListener listener) {
        if (frame == null || frame.length == 0) {
            return null;
        }
        List<byte[]> units = splitNalUnits(frame);
        if (units.isEmpty()) {
            return frame;
        }
        for (int i = 0; i < units.size() - 1; i++) {
            if (listener != null) {
                listener.onDataReceived(units.get(i));
            }
        }
        return units.get(units.size() - 1);
    }

    /** The NAL units of an Annex-B stream, without their start codes; empty when there is no start code. */
    public static List<byte[]> splitNalUnits(byte[] stream) {
        List<byte[]> units = new ArrayList<>();
        int start = -1;
        int i = 0;
        while (i + 2 < stream.length) {
            int codeLength = startCodeLength(stream, i);
            if (codeLength > 0) {
                if (start >= 0 && i > start) {
                    units.add(Arrays.copyOfRange(stream, start, i));
                }
                i += codeLength;
                start = i;
            } else {
                i++;
            }
        }
        if (start >= 0 && start < stream.length) {
            units.add(Arrays.copyOfRange(stream, start, stream.length));
        }
        return units;
    }

    private static int startCodeLength(byte[] stream, int index) {
        if (stream[index] != 0 || stream[index + 1] != 0) {
            return 0;
        }
        if (stream[index + 2] == 1) {
            return 3;
        }
        if (index + 3 < stream.length && stream[index + 2] == 0 && stream[index + 3] == 1) {
            return 4;
        }
        return 0;
    }
}
