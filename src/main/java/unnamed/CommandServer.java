/*
 * Listens on a local socket for numeric commands and dispatches them. The first getInstance call
 * initialises Holder, whose constructor starts listenerThread. That thread binds the server
 * socket, accepts one client and reads from it until end of stream, handing each chunk to
 * handleCommand. Codes 3, 4 and 2000 go to fixed handlers, 5, 7 and 8 are dropped, and any other
 * number goes to the listener set by setListener, if there is one. Once the client disconnects or
 * an I/O error occurs, both sockets are closed and the thread ends, so no second client is served.
 */
package unnamed;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import com.autonavi.amapauto.framework.AutoLoader;

import java.io.IOException;
import java.io.InputStream;

public class CommandServer {

    public interface CommandListener {
        void onCommand(int cmd);
    }

    public LocalServerSocket socket = null;
    public CommandListener listener;

    /**
     * Created with the instance and started by the constructor, so it runs once per CommandServer.
     * Commands meant for the listener that arrive before setListener is called are dropped.
     */
    public Thread listenerThread = new Thread() {
        @Override
        public void run() {
            // Returns at once if this instance already holds a server socket, so the run body
            // binds at most once.
            if (socket != null) {
                return;
            }

            byte[] buffer = new byte[32];
            LocalSocket client = null;
            try {
                socket = new LocalServerSocket("com/autonavi/amapauto/localserver");
                client = socket.accept();
                InputStream is = client.getInputStream();

                while (true) {
                    // Reads up to 32 bytes. A result of -1 means the client closed the stream; a
                    // positive count is decoded as text in the platform default charset.
                    int read = is.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    if (read > 0) {
                        // Each read is parsed on its own, so "4" runs the local handler but "4\n"
                        // fails to parse and is ignored.
                        handleCommand(new String(buffer, 0, read));
                    }
                    buffer = new byte[32];
                }
            } catch (IOException ignored) {
            } finally {
                // Closes the client first, then the server socket, each in its own try so that a
                // failure in one does not skip the other.
                try {
                    if (client != null) {
                        client.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    };

    /**
     * Runs on the listener thread and parses decimal text. "3" requests a thread dump. "2000"
     * queues RefreshWidgetTask on TaskExecutor2 rather than running it here. "9" calls
     * listener.onCommand(9) when a listener is set. "abc" or "9 " throws NumberFormatException,
     * which is swallowed.
     */
    public final void handleCommand(String cmdStr) {
        try {
            int cmd = Integer.parseInt(cmdStr);
            if (cmd == 3) {
                AutoDebugThreadDumper.getInstance().requestThreadDump();
            } else if (cmd == 4) {
                LocalCommandHandler.getInstance().handle();
            } else if (cmd == 5 || cmd == 7 || cmd == 8) {
                // These codes end the call without any action and never reach the listener.
                return;
            } else if (cmd == 2000) {
                TaskExecutor2.getInstance().execute(new RefreshWidgetTask());
            } else if (listener != null) {
                listener.onCommand(cmd);
            }
        } catch (NumberFormatException ignored) {
        }
    }

    public void setListener(CommandListener listener) {
        this.listener = listener;
    }

    /**
     * The static initializer runs when Holder is first used, so the server and its thread start on
     * the first getInstance call, not when CommandServer is loaded.
     */
    public abstract static class Holder {
        public static CommandServer instance;

        static {
            instance = new CommandServer();
        }

        public static CommandServer getInstance() {
            return instance;
        }
    }

    /**
     * Stores the exit reason only when it is positive, as its decimal string under
     * KEY_EXIT_REASON. A reason of 2 stores "2"; 0 or below leaves the stored value untouched.
     */
    public static class RefreshWidgetTask implements Runnable {
        @Override
        public void run() {
            ExitReasonReader reader = new ExitReasonReader(JNIContext.getInstance().getContext());
            int reason = reader.getExitReason();
            if (reason > 0) {
                AutoLoader.getInstance().putValue(AutoLoader.KEY_EXIT_REASON, String.valueOf(reason));
            }
        }
    }

    public CommandServer() {
        listenerThread.start();
    }

    public static CommandServer getInstance() {
        return Holder.getInstance();
    }
}
