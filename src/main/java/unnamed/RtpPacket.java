package unnamed;

/**
 * One RTP packet (RFC 3550, version 2, no CSRC list or header extension): marker, payload type,
 * sequence number, time stamp, source id (ssrc) and payload. Each packet carries one whole frame,
 * so as a FrameSource its buffer id is its time stamp and its buffer size its sequence number,
 * which is how the receive buffer orders packets.
 */
public class RtpPacket implements FrameSource {
    public boolean marker;
    public int payloadType;
    public int sequenceNumber;
    public long timestamp;
    public long ssrc;
    public byte[] payload;
    public boolean queued;

    public RtpPacket(boolean marker, int payloadType, int sequenceNumber, long timestamp, long ssrc, byte[] payload) {
        this.marker = marker;
        this.payloadType = payloadType;
        this.sequenceNumber = sequenceNumber;
        this.timestamp = timestamp;
        this.ssrc = ssrc;
        this.payload = payload != null ? payload : new byte[0];
    }

    @Override
    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public long getBufferId() {
        return this.timestamp;
    }

    @Override
    public int getBufferSize() {
        return this.sequenceNumber;
    }

    @Override
    public long getLastTime() {
        return this.timestamp;
    }

    @Override
    public long[] getTimestamps() {
        return new long[]{this.timestamp};
    }

    @Override
    public int getFrameSize() {
        return this.payload.length;
    }

    @Override
    public byte[] readFrame() {
        return this.payload;
    }

    @Override
    public boolean isKeyFrame() {
        return this.marker;
    }

    @Override
    public int getFormat() {
        return this.payloadType;
    }

    @Override
    public void markQueued() {
        this.queued = true;
    }
}
