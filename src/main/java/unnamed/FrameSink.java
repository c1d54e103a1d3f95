/*
 * Keeps receive statistics for a single peer. Each received frame passes through onFrameReceived,
 * which adds to the byte and frame counts, tracks the highest sequence number and detects
 * restarts, and keeps a smoothed latency estimate built from frame timestamps. The two
 * constructors set the addresses and all starting values; after that, onFrameReceived is the only
 * method here that changes state.
 */
package unnamed;

import java.net.InetSocketAddress;

/**
 * A peer of the RTP session with its per-peer frame statistics. The host/port constructor builds a
 * peer that the app adds, with resolved data and control addresses. The address/id constructor
 * builds one met on the wire (waitingForPeer = true), known by the addresses its packets came from.
 * Sentinels: -1 means "not yet set" for firstValue, sessionId, the time pairs, lastSeq and lastAck.
 */
public class FrameSink extends Participant {
    public long sentCount;
    public long recvCount;
    /**
     * Running average with weight 1/16 per frame; because it starts at -1, the first samples pull
     * it up from -1 rather than starting it at the first sample.
     */
    public double avgLatency;
    /**
     * Sequence number of the first frame received; set once and never changed afterwards.
     */
    public int firstValue;
    /**
     * Highest sequence number seen since the last detected restart.
     */
    public int maxValue;
    public boolean waitingForPeer;
    public InetSocketAddress remoteDataAddress;
    public InetSocketAddress remoteControlAddress;
    public long sessionId;
    public long packetCount;
    public long totalBytes;
    public int frameCount;
    public long startTime;
    public long endTime;
    public long errorCount;
    public double jitter;
    /**
     * Counts the frames whose sequence fell more than 100 below maxValue.
     */
    public long resetCount;
    public long lastSeq;
    public long lastAck;
    /**
     * Together with lastRemoteTime, holds the previous frame's local and remote times, which serve
     * as the reference offset for the next latency sample.
     */
    public long lastLocalTime;
    public long lastRemoteTime;
    public long firstLocalTime;
    public long firstRemoteTime;
    public String name;
    public String tag;
    public String path;
    public String url;
    public String key;
    public String token;
    public String host;
    public InetSocketAddress dataAddress;
    public InetSocketAddress controlAddress;
    public FrameSequenceBuffer buffer;
    /**
     * Local time (ms) of the last packet received from this peer; -1 until one arrives.
     */
    public long lastHeardTime = -1;
    public String label;
    public int flags;
    public long reservedA;
    public long reservedB;

    /**
     * A port of zero or less leaves its address null. InetSocketAddress resolves the host name
     * here, and any exception, such as a port above 65535, is swallowed and also leaves the
     * address null.
     */
    public FrameSink(String hostName,int primaryPort,int secondaryPort){
        this.waitingForPeer = false;
        this.remoteDataAddress = null;
        this.remoteControlAddress = null;
        this.sessionId = -1;
        this.dataAddress = null;
        this.controlAddress = null;
        this.name = null;
        this.label = null;
        this.tag = null;
        this.path = null;
        this.url = null;
        this.key = null;
        this.token = null;
        this.host = null;
        this.firstValue = -1;
        this.maxValue = 0;
        this.resetCount = 0;
        this.packetCount = 0;
        this.totalBytes = 0;
        this.frameCount = 0;
        this.flags = 0;
        this.avgLatency = -1;
        this.lastRemoteTime = 0;
        this.reservedA = 0;
        this.reservedB = 0;
        this.jitter = -1;
        this.startTime = -1;
        this.endTime = 0;
        this.sentCount = 0;
        this.recvCount = 0;
        this.errorCount = -1;
        this.buffer = null;
        this.lastLocalTime = -1;
        this.firstRemoteTime = -1;
        this.firstLocalTime = -1;
        this.lastSeq = -1;
        this.lastAck = -1;
        if(primaryPort > 0){
            try {
                this.dataAddress = new InetSocketAddress(hostName,primaryPort);
            }catch (Exception e) {
                //ignore
            }
        }

        if(secondaryPort > 0){
            try {
                this.controlAddress = new InetSocketAddress(hostName,secondaryPort);
            }catch (Exception e) {
                //ignore
            }
        }
    }

    public String getName() {
        return this.name;
    }

    public long getId() {
        return this.sessionId;
    }

    /**
     * byteCount adds to totalBytes, and frameCount and packetCount each rise by one on every call.
     */
    public void onFrameReceived(int byteCount,FrameSource frame){
        int sequence = frame.getSequenceNumber();
        if(this.firstValue < 0) {
            this.firstValue = sequence;
        }

        this.totalBytes += (long)byteCount;
        ++this.frameCount;
        ++this.packetCount;
        long now = System.currentTimeMillis();
        int m = this.maxValue;
        // Example: with max 500, sequence 390 gives -110, which is below -100, so max becomes 390
        // and resetCount rises by one. Sequence 450 gives -50, which is treated as a late frame
        // and leaves max at 500.
        if (m < sequence) {
            this.maxValue = sequence;
        } else if (sequence - m < -100) {
            // sequence fell far below the maximum: treat it as a restart
            this.maxValue = sequence;
            ++this.resetCount;
        }

        // Skipped on the first frame, since lastLocalTime starts at -1; that frame only sets the
        // reference pair below.
        if(this.lastLocalTime > 0){
            // Example: the previous pair was remote 1000 and local 5000 (offset -4000). Remote
            // 1040 arriving at local 5050 gives 1040 - 5050 + 4000 = -10, which is taken as 10.
            long thisLatency = frame.getTimestamp() - now - (this.lastRemoteTime - this.lastLocalTime);
            if(thisLatency < 0) {
                long subLat = thisLatency * -1;
                thisLatency = subLat;
            }
            // Computed in floating point. Example: an average of 20 and a sample of 36 give 20 +
            // 16/16 = 21.
            this.avgLatency += ((thisLatency - this.avgLatency) / 16.0);
        }

        this.lastLocalTime = now;
        this.lastRemoteTime = frame.getTimestamp();
    }
    /**
     * Leaves the local data and control addresses null, so this peer is known only by its remote
     * addresses and id.
     */
    public FrameSink(InetSocketAddress remoteDataAddress,InetSocketAddress remoteControlAddress,long id){
        this.dataAddress = null;
        this.controlAddress = null;
        this.name = null;
        this.label = null;
        this.tag = null;
        this.path = null;
        this.url = null;
        this.key = null;
        this.token = null;
        this.host = null;
        this.firstValue = -1;
        this.maxValue = 0;
        this.resetCount = 0;
        this.packetCount = 0;
        this.totalBytes = 0;
        this.frameCount = 0;
        this.flags = 0;
        this.avgLatency = -1;
        this.lastRemoteTime = 0;
        this.reservedA = 0;
        this.reservedB = 0;
        this.jitter = -1;
        this.startTime = -1;
        this.endTime = 0;
        this.sentCount = 0;
        this.recvCount = 0;
        this.errorCount = -1;
        this.buffer = null;
        this.lastLocalTime = -1;
        this.firstRemoteTime = -1;
        this.firstLocalTime = -1;
        this.lastSeq = -1;
        this.lastAck = -1;
        this.remoteDataAddress = remoteDataAddress;
        this.remoteControlAddress = remoteControlAddress;
        this.sessionId = id;
        this.waitingForPeer = true;
    }
}
