package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An RTP session over two UDP sockets (data and control). Peers are kept in peerList; packets
 * sent with send go to the data address of every peer. Packets received on the data socket are
 * queued in their peer's FrameSequenceBuffer and handed, frame by frame, to the registered
 * ProtocolDispatcher by an RtpSessionThread.
 */
public class PlayerContext {
    private static final String TAG = "RTPSession";

    public final DatagramSocket dataSocket;
    public final DatagramSocket controlSocket;
    public final ConnectionRegistry peerList;
    public final HeartbeatScheduler heartbeat;
    public final Random random = new Random();
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();

    /** This session's source id. */
    public final long ssrc;
    public int payloadType = 96;
    public int seqNum;
    public volatile boolean sending = false;
    public volatile boolean stopped = false;

    /** Frames of peers met on the wire, not added by the app, are passed on too. */
    public boolean sendAll = false;
    /** Multicast session: peers are known only from the wire, the app adds none. */
    public boolean directMode = false;
    /** Receive buffer: above 0 reorders up to that many packets, 0 appends, -1 prepends. */
    public int bufferDepth = 3;
    /** Packets of one time stamp with different sequence numbers make one frame. */
    public boolean allowSameTimestamp = true;

    /** Control traffic: 0 is the normal mode in which the report interval is recalculated. */
    public int announceState = 0;
    public int bandwidth = 0;
    /** Report bandwidth limit; -1 takes 5 % of bandwidth. */
    public int announceLimit = -1;
    public long lastReceiveTime = -1;

    public ProtocolDispatcher eventListener;
    public Object controlListener;
    public Object debugListener;
    public RtpSessionThread dispatchThread;
    public Thread receiveThread;

    public PlayerContext(DatagramSocket dataSocket, DatagramSocket controlSocket) {
        this.dataSocket = dataSocket;
        this.controlSocket = controlSocket;
        this.ssrc = this.random.nextInt() & 0xFFFFFFFFL;
        this.seqNum = this.random.nextInt(0x10000);
        this.peerList = new ConnectionRegistry(this);
        this.heartbeat = new HeartbeatScheduler(this, controlSocket);
        if (dataSocket != null) {
            this.receiveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    receiveLoop();
                }
            }, "RTPReceiver");
            this.receiveThread.setDaemon(true);
            this.receiveThread.start();
        }
    }

    /**
     * Registers the listener of received frames (and optionally of control and debug events); the
     * first registration starts the thread that hands frames to it.
     */
    public synchronized void setListeners(ProtocolDispatcher eventListener, Object controlListener, Object debugListener) {
        this.eventListener = eventListener;
        this.controlListener = controlListener;
        this.debugListener = debugListener;
        if (eventListener != null && this.dispatchThread == null) {
            this.dispatchThread = new RtpSessionThread(this, eventListener);
            this.dispatchThread.setDaemon(true);
            this.dispatchThread.start();
        }
    }

    /**
     * Adds a peer of the app; returns the registry's result (0 when added).
     */
    public int addParticipant(FrameSink participant) {
        participant.waitingForPeer = false;
        return this.peerList.addEntry(0, participant);
    }

    /**
     * Allows sending from now on, numbering the packets from firstSeqNum.
     */
    public synchronized void startSending(int firstSeqNum) {
        this.seqNum = firstSeqNum & 0xFFFF;
        this.sending = true;
    }

    public synchronized int getSeqNum() {
        return this.seqNum;
    }

    /**
     * The sequence number for the next packet; wraps at 16 bits.
     */
    public synchronized int nextSeqNum() {
        int current = this.seqNum;
        this.seqNum = (this.seqNum + 1) & 0xFFFF;
        return current;
    }

    /**
     * Sends an encoded packet to the data address of every peer; false before startSending,
     * without a socket, or when a send failed.
     */
    public boolean send(byte[] packet) {
        if (!this.sending || this.stopped || this.dataSocket == null || packet == null) {
            return false;
        }
        boolean ok = true;
        Enumeration peers = this.peerList.getEntries();
        while (peers.hasMoreElements()) {
            FrameSink peer = (FrameSink) peers.nextElement();
            InetSocketAddress target = peer.dataAddress != null ? peer.dataAddress : peer.remoteDataAddress;
            if (target == null) {
                continue;
            }
            try {
                this.dataSocket.send(new DatagramPacket(packet, packet.length, target));
            } catch (IOException e) {
                ok = false;
                Logger.logD(TAG, "send to " + target + " failed: " + e.getMessage());
            }
        }
        Iterator pending = this.peerList.getPendingIterator();
        while (pending != null && pending.hasNext()) {
            FrameSink peer = (FrameSink) pending.next();
            if (peer.dataAddress == null || this.peerList.getEntry(peer.sessionId) == peer) {
                continue;
            }
            try {
                this.dataSocket.send(new DatagramPacket(packet, packet.length, peer.dataAddress));
            } catch (IOException e) {
                ok = false;
                Logger.logD(TAG, "send to " + peer.dataAddress + " failed: " + e.getMessage());
            }
        }
        return ok;
    }

    /**
     * Stops sending and receiving, closes both sockets and waits until their ports are free.
     */
    public void endSession() {
        this.stopped = true;
        this.sending = false;
        this.lock.lock();
        try {
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
        if (this.dataSocket != null) {
            this.dataSocket.close();
        }
        if (this.controlSocket != null) {
            this.controlSocket.close();
        }
        // A receive blocked on the data socket keeps its port bound until the receiving thread leaves it.
        if (this.receiveThread != null && this.receiveThread != Thread.currentThread()) {
            try {
                this.receiveThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void receiveLoop() {
        byte[] buffer = new byte[65536];
        while (!this.stopped) {
            DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
            try {
                this.dataSocket.receive(datagram);
            } catch (IOException e) {
                if (!this.stopped) {
                    Logger.logD(TAG, "receive failed: " + e.getMessage());
                }
                return;
            }
            RtpPacket packet = RtpDataUtils.decode(datagram.getData(), datagram.getLength());
            if (packet == null) {
                continue;
            }
            onPacket(packet, (InetSocketAddress) datagram.getSocketAddress(), datagram.getLength());
        }
    }

    private void onPacket(RtpPacket packet, InetSocketAddress from, int length) {
        FrameSink peer = this.peerList.getEntry(packet.ssrc);
        if (peer == null) {
            this.peerList.addEntry(2, new FrameSink(from, null, packet.ssrc));
            peer = this.peerList.getEntry(packet.ssrc);
            if (peer == null) {
                return;
            }
        }
        long now = System.currentTimeMillis();
        peer.lastHeardTime = now;
        this.lastReceiveTime = now;
        this.lock.lock();
        try {
            if (peer.buffer == null) {
                packet.markQueued();
                peer.buffer = new FrameSequenceBuffer(this, peer, packet);
            } else {
                peer.buffer.offer(packet);
            }
            peer.onFrameReceived(length, packet);
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }
}
