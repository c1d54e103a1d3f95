/*
 * Runs a TCP server that accepts one peer at a time. It reads fixed 24-byte frames from that peer
 * and turns each frame's function id and order byte into messages on a handler bound to the main
 * looper. A second thread queues message 1 on that handler about every three seconds. start4()
 * sets running and launches the receive and keep-alive threads; both loop while running holds and
 * share clientSocket, serverSocket and handler. stop() handles message 3 at once, closes both
 * sockets, then clears and drops the handler. The synchronized methods and the keep-alive send
 * share the lock on this object.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class HeartBeatServer {

    public String localIp = "10.255.255.101";
    /**
     * The receive thread keeps only connections whose host address string equals this value; it
     * closes the others as soon as they are accepted.
     */
    public String remoteIp = "10.255.255.106";
    /**
     * Port the server socket binds to when the receive thread first runs.
     */
    public int localPort = 1028;
    public int remotePort = 9026;
    /**
     * dealReceiveData asks this listener, on function 301 order 0, whether to send message 2 or
     * message 5.
     */
    public Checkable listener;
    /**
     * Because it is bound to the main looper, messages sent from the worker threads are handled on
     * the main thread. The handleMessage call in stop() runs on the caller's thread instead.
     */
    public ProtocolMessageHandler handler = new ProtocolMessageHandler(Looper.getMainLooper());

    /**
     * volatile, so each worker loop sees stop() clear it at its next check.
     */
    public volatile boolean running = false;

    /**
     * The single accepted peer. The receive thread and stop() set and clear it, and the keep-alive
     * thread reads it to decide whether to send.
     */
    public Socket clientSocket;
    public ServerSocket serverSocket = null;
    public Thread receiveThread;
    public Thread keepAliveThread;

    public synchronized void setListener(Checkable listener) {
        this.listener = listener;
    }

    /**
     * Calling this again while running does nothing. running is set before the threads start, so
     * both loops enter. stop() nulls the handler, so a restart creates a new one.
     */
    public void start4() {
        if (running) {
            return;
        }

        if (handler == null) {
            handler = new ProtocolMessageHandler(Looper.getMainLooper());
        }

        // Start send and receive
        running = true;

        // Receive watchdog thread start
        receiveThread = new Thread(new ReceiveWatchDog());
        receiveThread.start();

        // Keep-alive watchdog thread start
        keepAliveThread = new Thread(new KeepAliveWatchDog());

        keepAliveThread.start();

    }

    public synchronized void stop() {
        // Only a running server sends the final message 3. The socket and handler cleanup below
        // runs either way, so a second stop() just finds everything already null.
        if (running) {
            if (StateFlags.active)
                Logger2.log("HeartBeatServer.rzc", "running stop");
            if (handler != null) {
                // Hands the current peer socket to the handler before message 3 is processed.
                handler.setSocket(clientSocket);
                // Handled at once, not posted: the socket is closed and the queue cleared below.
                handler.handleMessage(handler.obtainMessage(3));
                if (StateFlags.active)
                    Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog send package");
            }
            running = false;
        }

        // If the receive thread is blocked in read on this socket, closing it makes that read
        // throw. The exception reaches the thread's outer catch, which ends the thread.
        if (clientSocket != null) {
            try {
                clientSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (StateFlags.active)
                    Logger2.log("HeartBeatServer.rzc", "stop e = " + e.toString());
            } finally {
                clientSocket = null;
            }
        }

        // Closing the server socket makes a pending accept() throw, which also ends the receive
        // thread. The field is nulled so that the next run of the receive thread binds a new one.
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (StateFlags.active)
                    Logger2.log("HeartBeatServer.rzc", "mServer stop e = " + e.toString());
            } finally {
                serverSocket = null;
            }
        }

        if (handler != null) {
            // A null token removes every pending message and callback, so anything the watchdogs
            // queued is dropped before the handler is released.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (StateFlags.active)
            Logger2.log("HeartBeatServer.rzc", "关闭客户端");
    }

    /**
     * Empty hook called after exceptions and interrupts in both watchdog threads; a subclass may
     * override it.
     */
    public void onWatchdogError() {

    }

    /**
     * Needs at least 24 bytes, since parseOrder reads index 23. Only the function id and order are
     * used, and every handled branch passes the handler the given socket rather than the frame.
     */
    public final void dealReceiveData(byte[] buffer, Socket socket) {
        if (buffer == null) {
            return;
        }

        if (StateFlags.active)
            Logger2.log("HeartBeatServer.rzcRecData", "dealReceiveData");

        // Example: bytes 4 and 5 of 0x01 0x2D give 0x012D = 256 + 45 = 301, and byte 23 of 0x00
        // gives order 0, so the 301/0 branch runs.
        int functionId = parseFunctionId(buffer);
        int order = parseOrder(buffer);
        if (StateFlags.active)
            Logger2.log("HeartBeatServer.rzcRecData", "dealReceiveData functionId = {?}, order = {?}", functionId, order);
        switch (functionId) {
            case 301: {
                switch (order) {
                    case 0:

                        // listener is read without a null check, so it must be set before a 301/0
                        // frame arrives.
                        boolean valid = listener.isValid();
                        if (handler != null) {
                            handler.setSocket(socket);
                            if (valid) {
                                // Message 6 is queued before message 2 or 5 on the same handler,
                                // so the main thread handles it first.
                                handler.sendEmptyMessage(6);
                                //打开终端选择项的全景还是背景地图
                                handler.sendEmptyMessage(2);
                                if (StateFlags.active)
                                    Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog send package 301 打开视频流进入全景地图或者背景地图");
                            } else {
                                handler.sendEmptyMessage(5);
                                if (StateFlags.active)
                                    Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog send package 301 MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR");

                            }
                        }
                        break;
                    case 1:
                        if (handler != null) {
                            handler.setSocket(socket);
                            handler.sendEmptyMessage(6);
                            //关闭视频流
                            handler.sendEmptyMessage(3);
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog send package 301 关闭视频流");

                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 302: {
                switch (order) {
                    case 0:
                        if (handler != null) {
                            handler.setSocket(socket);
                            //进入路口大图
                            handler.sendEmptyMessage(9);
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog send package 302 打开路口大图");

                        }
                        break;
                    case 1:
                        if (handler != null) {
                            handler.setSocket(socket);

                            //退出路口大图
                            handler.sendEmptyMessage(9);
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog send package 302 关闭路口大图");

                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            // Function 303 is only logged; no message goes to the handler from here.
            case 303: {
                if (StateFlags.active)
                    Logger2.log("HeartBeatServer.rzc", "调用发送心跳包");
                break;
            }
            default:
                // Unknown function ids, and unknown orders in 301 or 302, are ignored.
                if (StateFlags.active)
                    Logger2.log("HeartBeatServer.rzc", "不处理");
                break;
        }
    }

    /**
     * Big-endian over bytes 4 and 5, so the result ranges from 0 to 65535.
     */
    public final int parseFunctionId(byte[] bs) {
        int res = 0;
        byte[] bs2 = new byte[2];
        bs2[0] = bs[4];//功能ID0
        bs2[1] = bs[5];//功能ID0
        res = bytesToInt(bs2);
        return res;
    }

    /**
     * Unsigned, so the result ranges from 0 to 255.
     */
    public final int parseOrder(byte[] bs) {
        byte[] bs2 = new byte[1];
        bs2[0] = bs[23];//数据
        return bytesToInt(bs2);
    }

    /**
     * Exact string comparison; a socket with no remote address is rejected.
     */
    private boolean isExpectedPeer(Socket socket) {
        InetAddress address = socket.getInetAddress();
        return address != null && address.getHostAddress().equals(remoteIp);
    }

    /**
     * Shifts each byte in from the right, most significant first; with more than four bytes the
     * leading ones are shifted out. Example: {0x01, 0x2D} gives (1 << 8) | 45 = 301.
     */
    public final int bytesToInt(byte[] bs) {
        int res = 0;
        for (int i = 0; i < bs.length; i++) {
            res <<= 8;
            res |= (bs[i] & 0xff);
        }
        return res;
    }

    public class ReceiveWatchDog implements Runnable {
        /**
         * Pause between checks of the input stream when no data is pending.
         */
        public long sleepMillis = 3 * 1000;

        public ReceiveWatchDog() {

        }

        @Override
        public void run() {
            if (StateFlags.active)
                Logger2.log("HeartBeatServer.rzc", "ReceiveWatchDog start ...");
            byte[] buffer = null;
            int len = 0;
            // Holds one partial frame across reads; frameLen counts how many of its 24 bytes are
            // filled.
            byte[] frame = new byte[24];
            int frameLen = 0;
            try {
                // The socket is created on this thread. A bind failure goes to the outer catch and
                // ends the thread while running stays true, and start4() will not launch a new one
                // until stop() clears running.
                if (null == serverSocket) {
                    serverSocket = new ServerSocket(localPort);
                    serverSocket.setReuseAddress(true);
                }

                while (running) {
                    if (null == clientSocket) {
                        // 等待连接
                        Socket socket = serverSocket.accept();
                        while (!isExpectedPeer(socket)) {
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzc", "ReceiveWatchDog ignore connection from {?}", socket.getInetAddress());
                            socket.close();
                            socket = serverSocket.accept();
                        }
                        clientSocket = socket;
                        clientSocket.setKeepAlive(true);
                        // Drops any half-filled frame left over from the previous peer.
                        frameLen = 0;

                        if (StateFlags.active)
                            Logger2.log("HeartBeatServer.rzc", "ReceiveWatchDog inetAddress = {?}, keepAlive = {?}, localAddress = {?}, localPort = {?}, port = {?}", clientSocket.getInetAddress(), clientSocket.getKeepAlive(), clientSocket.getLocalAddress(), clientSocket.getLocalPort(), clientSocket.getPort());
                    }
                    if (StateFlags.active)
                        Logger2.log("HeartBeatServer.rzc", "ReceiveWatchDog running ...");
                    InputStream iStream = clientSocket.getInputStream();
                    buffer = new byte[1024];
                    // Checking available() avoids a blocking read when nothing is pending. Once
                    // data arrives, the inner loop reads until the stream ends, so the 3 s poll
                    // resumes only after the peer closes, and then its next connection is accepted.
                    if (iStream.available() > 0) {
                        while (-1 != (len = iStream.read(buffer))) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < buffer.length; i++) {
                                String hex = ProtocolPackets.toHexByte(buffer[i]);
                                sb.append(hex);
                                sb.append(" ");
                            }
                            String rc = sb.toString();
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzcRecData", "收到客户端的数据-----------------------------len = {?} data = {?} ", len, rc);

                            String bufferStr = Arrays.toString(buffer);
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzcRecString", "收到客户端的数据-----------------------------len = {?} bufferString = {?} ", len, bufferStr);

                            // Frames are 24 bytes. Bytes are gathered across reads, and each
                            // complete frame in a read is handled in turn.
                            int off = 0;
                            // Example: with 10 bytes held from an earlier read and 30 new bytes,
                            // 14 of them complete the first frame, which is handled. The remaining
                            // 16 start a new frame, which waits for 8 more.
                            while (off < len) {
                                int n = Math.min(frame.length - frameLen, len - off);
                                System.arraycopy(buffer, off, frame, frameLen, n);
                                frameLen += n;
                                off += n;
                                if (frameLen == frame.length) {
                                    // The same array is refilled with the next frame right after
                                    // this call returns, so dealReceiveData must not keep a
                                    // reference to it.
                                    dealReceiveData(frame, clientSocket);
                                    frameLen = 0;
                                }
                            }
                        }
                        // The peer closed the connection; accept its next one.
                        clientSocket.close();
                        clientSocket = null;
                    }

                    try {
                        Thread.sleep(sleepMillis);
                    } catch (InterruptedException e) {
                        if (StateFlags.active)
                            Logger2.log("HeartBeatServer.rzc", "ReceiveWatchDog InterruptedException e = {?}", Log.getStackTraceString(e));
                        e.printStackTrace();
                        onWatchdogError();
                    }
                }
            } catch (Exception e) {
                // Any IOException from accept, read or close lands here and ends this thread.
                if (StateFlags.active)
                    Logger2.log("HeartBeatServer.rzc", "ReceiveWatchDog Exception = {?}", Log.getStackTraceString(e));
                e.printStackTrace();
                onWatchdogError();
            }
        }
    }


    public class KeepAliveWatchDog implements Runnable {
        /**
         * Sleep and interval are equal, and lastSendTime is set just before each sleep, so once a
         * peer is connected every pass after a sleep queues another message 1.
         */
        public long sleepMillis = 3 * 1000;
        public long intervalMillis = 3 * 1000;
        /**
         * Set at construction, so the first send waits until intervalMillis have passed since the
         * thread was created.
         */
        public long lastSendTime;

        public KeepAliveWatchDog() {
            lastSendTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            while (running) {

                if (clientSocket != null) {
                    if (StateFlags.active)
                        Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog mSocket != null   start...");
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastSendTime >= intervalMillis) {
                        try {
                            // Same lock as stop(), so stop() cannot null handler or clientSocket
                            // between this check and the send.
                            synchronized (HeartBeatServer.this) {
                                if (handler != null && clientSocket != null) {
                                    handler.setSocket(clientSocket);
                                    handler.sendEmptyMessage(1);
                                    if (StateFlags.active)
                                        Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog send package");

                                }
                            }
                            // Updated after every attempt, even when the inner check skipped the
                            // send.
                            lastSendTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog IOException e = " + e.toString());
                            e.printStackTrace();
                            onWatchdogError();
                        }

                        try {
                            Thread.sleep(sleepMillis);
                        } catch (InterruptedException e) {
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog InterruptedException 1 e = " + e.toString());
                            e.printStackTrace();
                            onWatchdogError();
                        }
                    } else {
                        try {
                            Thread.sleep(sleepMillis);
                        } catch (InterruptedException e) {
                            if (StateFlags.active)
                                Logger2.log("HeartBeatServer.rzc", "KeepAliveWatchDog InterruptedException 2 e = " + e.toString());
                            e.printStackTrace();
                            onWatchdogError();
                        }
                    }


                }

            }
        }
    }


}
