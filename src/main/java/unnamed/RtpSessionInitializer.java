/*
 * Opens a UDP send and receive socket pair from a ProtocolInfo and wraps it in a new PlayerContext
 * held in a static field. It registers itself as that session's listener and as an event target,
 * and adds one participant built from the same info. Received data is decoded to text and only
 * logged. isValid starts sending on whichever session was created last.
 */
package unnamed;

import java.net.DatagramSocket;

public class RtpSessionInitializer implements ProtocolDispatcher, Checkable, RtpDataListener {
    /**
     * Shared by every instance, and each construction ends it and replaces it with a new session.
     */
    public static PlayerContext rtpSession;

    public RtpSessionInitializer(ProtocolInfo rtsKeyConfigFlag) {
        // Socket setup throws IllegalStateException on failure, so the instance is never built
        // without a session.
        createSockets(rtsKeyConfigFlag);
    }

    @Override
    public void dispatch(ChunkAssembler chunkAssembler, FrameSink participant) {
        // Bytes are decoded with the platform default charset, and the text is only logged when
        // StateFlags.active is set.
        String text = new String(chunkAssembler.assemble());
        if (StateFlags.active) {
            Logger2.log("InitSession", "接收到数据: " + text + " , 参与者CNAME： " + participant.getName() + "同步源标识符(" + participant.getId() + ")");
        }
    }

    @Override
    public int getStatus(int rtsKeyConfigFlag) {
        return 1;
    }

    @Override
    public void dispatchBatch(int arg1, FrameSink[] rTPReceiverArray) {
    }


    @Override
    public boolean isValid(){
        if(StateFlags.active) {
            Logger2.log("InitSession","onStartSendPackage");
        }
        // The field is static, so this starts the most recently created session, whichever
        // instance calls it; with no session it returns false.
        if(rtpSession != null) {
            if (StateFlags.active) Logger2.log("InitSession", "onStartSendPackage rtpSession!=null");
            rtpSession.startSending(0);
            return true;
        }
        return false;
    }


    public void createSockets(ProtocolInfo rtspKeyConfig) {
        DatagramSocket sendSocket = null;
        DatagramSocket receiveSocket = null;
        // The old session is ended before the new sockets open, so a failed open leaves no live
        // session but keeps the ended one in the field.
        if (rtpSession != null) rtpSession.endSession();
        try {
            // getType is used as the send port and getCode as the receive port. The same values
            // are passed to the FrameSink below.
            sendSocket = new DatagramSocket(rtspKeyConfig.getType());
            sendSocket.setReuseAddress(true);
            receiveSocket = new DatagramSocket(rtspKeyConfig.getCode());
            receiveSocket.setReuseAddress(true);
        } catch (Exception e) {
            // Closes whichever socket opened before the failure, then wraps the cause.
            if (sendSocket != null) sendSocket.close();
            if (receiveSocket != null) receiveSocket.close();
            if (StateFlags.active) {
                Logger2.log("InitSession.rzc", "发送创建会话异常抛出:" + e.toString());
            }
            throw new IllegalStateException(e);
        }
        rtpSession = new PlayerContext(sendSocket, receiveSocket);
        if (StateFlags.active) {
            Logger2.log("InitSession.rzc", "RTPSession rtpSession != null");
        }
        // The session is stored before registration, so EventHub and SessionManager already see it
        // when they are called.
        rtpSession.setListeners(this, null, null);
        rtpSession.addParticipant(new FrameSink(rtspKeyConfig.getName(), rtspKeyConfig.getType(), rtspKeyConfig.getCode()));
        EventHub.register(this);
        SessionManager.dispatchEvent(this);

    }

}
