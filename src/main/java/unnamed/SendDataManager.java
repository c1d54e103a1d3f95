/*
 * Forwards byte buffers received through its ByteDataListener callback to an RtpSessionManager.
 * The constructor creates and opens the session, then enables sending, so every buffer that
 * arrives afterwards reaches sendData while state is 5.
 */
package unnamed;

public class SendDataManager implements ByteDataListener {
    public final String TAG = "SendDataManager";
    public RtpSessionManager sender;
    public int state;
    public boolean canSend;

    public SendDataManager(ProtocolInfo protocolInfo) {
        // State 5 is the only value under which createSender builds a sender and onDataReceived
        // sends; nothing in this class changes it.
        this.state = 5;
        this.canSend = false;
        createSender(protocolInfo);
        enableSend();
    }

    @Override
    public void onDataReceived(byte[] data) {
        if (StateFlags.active) {
            Logger2.log("SendDataManager", " Communication onSendNalData isCanSend = " + this.canSend);
        }
        if (!this.canSend) {
            return;
        }
        try {
            if (this.state == 5) {
                this.sender.sendData(data);
            }
        } catch (Exception e) {
            if (StateFlags.active) {
                Logger2.log("SendDataManager", " Communication onSendNalData e = " + e.toString());
            }
        }
    }

    public void createSender(ProtocolInfo protocolInfo) {
        if (this.state != 5) {
            return;
        }
        this.sender = new RtpSessionManager(protocolInfo);
        this.sender.openSession();
    }

    public void enableSend() {
        this.canSend = true;
    }
}
