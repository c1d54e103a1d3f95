package unnamed;

/**
 * A received media packet as the RTP receive buffer sees it: its place in the stream (sequence
 * number, time stamp, buffer id), its payload (one frame per read) and its payload format.
 */
public interface FrameSource {

    int getSequenceNumber();

    long getTimestamp();

    long getBufferId();

    int getBufferSize();

    /** Time stamp of the last packet that belongs to the same frame. */
    long getLastTime();

    /** Time stamps of the packets that make up the frame. */
    long[] getTimestamps();

    /** Largest payload size of one packet of the frame. */
    int getFrameSize();

    /** The next payload of the frame. */
    byte[] readFrame();

    /** Whether the packet carries the frame's marker (a key frame or the frame end). */
    boolean isKeyFrame();

    /** RTP payload type. */
    int getFormat();

    /** Called once the packet is taken into the receive buffer. */
    void markQueued();
}
