package unnamed;

/**
 * One Wi-Fi Direct handshake connection (HeartbeatClient on the client side, HeartbeatServer on the
 * group owner): the messages the link sends to the peer, and stopping it.
 */
public interface HandShakeSession {

    void stopRunning();

    void sendHandshakeRequest();

    void sendUnbindRequest();

    void sendConnectResponse(int response);

    void sendNaviState(int naviState);
}
