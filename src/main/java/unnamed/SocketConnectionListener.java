/*
 * Callback contract for a socket link: connect and lost events, a state query, client
 * registration, message sending and descriptor-close notices.
 */
package unnamed;

public interface SocketConnectionListener {
    void connectionLost();

    void connectionSuccess();

    int getConnectionState();

    void onCloseSocketFD(int socketFd);

    int registerClient(String clientId, short port, int state);

    int sendMessage(String clientId, String message);
}
