/*
 * Delivers buffered frames on a dedicated thread. Each time the session's condition is signalled,
 * it walks the peer list, drains each eligible peer's FrameSequenceBuffer, and passes every taken
 * chunk with its peer to ProtocolDispatcher.dispatch. The whole pass runs while holding
 * session.lock, so code that needs the lock waits until the pass ends.
 */
package unnamed;

import java.util.Enumeration;

public class RtpSessionThread extends Thread {
    public PlayerContext session;
    public ProtocolDispatcher listener;
    public RtpSessionThread(PlayerContext session2, ProtocolDispatcher listener2) {
        this.session = session2;
        this.listener = listener2;
    }

    @Override
    public void run() {
        // stopped is checked only between passes, so a stop request takes effect once a signal or
        // interruption wakes the thread and that pass completes.
        while (!this.session.stopped) {
            this.session.lock.lock();
            try {
                try {
                    // await releases the lock while waiting. If it ends with an exception, such as
                    // an interruption, the exception is logged and the drain pass runs anyway.
                    this.session.condition.await();
                } catch (Exception e) {
                    Logger.logD("RTPSession", "AppCallerThread:" + e.getMessage());
                }
                Enumeration participants = this.session.peerList.getEntries();
                while (participants.hasMoreElements()) {
                    FrameSink participant = (FrameSink) participants.nextElement();
                    boolean empty = false;
                    // Unless sendAll is set, only peers the app added (not waiting for a peer)
                    // are drained. Draining
                    // stops on a null or empty buffer, or when take returns null.
                    while (!empty && (!participant.waitingForPeer || this.session.sendAll)) {
                        FrameSequenceBuffer fsb = participant.buffer;
                        if (fsb == null || fsb.nodeCount <= 0) {
                            break;
                        }
                        ChunkAssembler framePop = fsb.take();
                        // A null take sets empty, so this peer is left and the next one is
                        // drained.
                        if (framePop == null) {
                            empty = true;
                        } else {
                            // Dispatch runs while the session lock is held, so a slow dispatcher
                            // holds up every thread that needs the lock.
                            this.listener.dispatch(framePop, participant);
                        }
                    }
                }
            } finally {
                this.session.lock.unlock();
            }
        }
    }
}
