/*
 * Turns message ids posted to its Looper into outgoing protocol packets on the socket given
 * through setSocket. Each supported id (1, 2, 3, 5, 6, 8 and 9) is sent as the package with the
 * same number, and any other id is ignored. A failed send is printed and, when StateFlags.active
 * is set, also logged with its full stack trace; it is never rethrown. Ids 2 and 3 also set
 * ConfigFlags.enabled to true and false respectively, whether or not the send succeeded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.net.Socket;

public class ProtocolMessageHandler extends Handler {
    /**
     * Passed unchecked to every sendPackage call; handleMessage uses whichever socket was set most
     * recently.
     */
    public Socket socket;

    public ProtocolMessageHandler(Looper looper) {
        super(looper);
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ids 4 and 7 fall through to the default case and are dropped without any packet being
        // sent.
        switch (msg.what) {
            case 1:
                try {
                    ProtocolPackets.sendPackage(this.socket, 1);
                    // Returning inside the try block skips the flag updates, which only ids 2 and
                    // 3 perform.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StateFlags.active) {
                        Logger2.log("ProtocolHandler.rzc", "MSG_ID_Heart e = {?}", Log.getStackTraceString(e));
                        return;
                    }
                    return;
                }
            case 2:
                try {
                    ProtocolPackets.sendPackage(this.socket, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StateFlags.active) {
                        Logger2.log("ProtocolHandler.rzc", "MSG_ID_PLAY e = {?}", Log.getStackTraceString(e));
                    }
                }
                // Set after the send attempt whatever its outcome, so a failed play packet still
                // marks the state as enabled.
                ConfigFlags.enabled = true;
                return;
            case 3:
                try {
                    ProtocolPackets.sendPackage(this.socket, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StateFlags.active) {
                        Logger2.log("ProtocolHandler.rzc", "MSG_ID_STOP e = {?}", Log.getStackTraceString(e));
                    }
                }
                // Likewise cleared even when the stop packet could not be sent.
                ConfigFlags.enabled = false;
                return;
            case 5:
                try {
                    ProtocolPackets.sendPackage(this.socket, 5);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StateFlags.active) {
                        Logger2.log("ProtocolHandler.rzc", "MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR e = {?}", Log.getStackTraceString(e));
                        return;
                    }
                    return;
                }
            case 6:
                try {
                    ProtocolPackets.sendPackage(this.socket, 6);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StateFlags.active) {
                        Logger2.log("ProtocolHandler.rzc", "MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS {?}", Log.getStackTraceString(e));
                        return;
                    }
                    return;
                }
            case 8:
                try {
                    ProtocolPackets.sendPackage(this.socket, 8);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StateFlags.active) {
                        Logger2.log("ProtocolHandler.rzc", "MSG_ID_RESPONSE_PARTIAL_MAP_ERROR e = {?}", Log.getStackTraceString(e));
                        return;
                    }
                    return;
                }
            case 9:
                try {
                    ProtocolPackets.sendPackage(this.socket, 9);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StateFlags.active) {
                        Logger2.log("ProtocolHandler.rzc", "MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS e = {?}", Log.getStackTraceString(e));
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }
}
