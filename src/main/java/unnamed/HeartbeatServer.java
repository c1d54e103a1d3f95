package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Group-owner side of the Wi-Fi Direct handshake: an NIO server on port 8896 that serves the one
 * HeartbeatClient of the group. Same wire format as the client: messages end with "aabbaa".
 */
public class HeartbeatServer extends Thread implements HandShakeSession {
    private static final String TAG = "HeartbeatServer";
    public static final int PORT = 8896;

    public FontLoaderCallback callback;
    public StringBuilder messageBuffer = new StringBuilder();
    public Handler ioHandler;
    public HandlerThread ioThread;
    public boolean handshaked = false;
    public DeviceRecord handshakeData;
    public volatile boolean running = true;
    public String clientAddress = "";
    public Selector selector;
    public ServerSocketChannel serverChannel;
    public SocketChannel socketChannel;
    public final ThreadPoolExecutor writeExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(100));

    public HeartbeatServer(FontLoaderCallback callback, DeviceRecord deviceRecord) {
        this.callback = callback;
        this.handshakeData = deviceRecord;
        this.handshakeData.vendorData = LinkSettings.getInstance().getVendorData();
        this.handshakeData.serviceInfo = Build.MODEL;
        this.handshakeData.extraInfo = AutoManager.getInstance().getExtraInfo();
        this.writeExecutor.allowCoreThreadTimeOut(true);
        this.ioThread = new HandlerThread("HeartbeatServerMessageThread");
        this.ioThread.start();
        this.ioHandler = new Handler(this.ioThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    String message = (String) msg.obj;
                    if (!TextUtils.isEmpty(message)) {
                        HeartbeatServer.this.handleMessage2(message);
                    }
                }
            }
        };
    }

    @Override
    public void stopRunning() {
        DebugLog.d(TAG, "stopRunning ");
        if (this.running) {
            this.running = false;
            this.callback = null;
            if (this.ioHandler != null) {
                this.ioHandler.removeCallbacksAndMessages(null);
                this.ioHandler = null;
            }
            if (this.ioThread != null) {
                this.ioThread.quit();
                this.ioThread = null;
            }
            closeServer();
        }
    }

    public final void closeClient() {
        if (this.socketChannel != null) {
            try {
                this.socketChannel.close();
            } catch (IOException e) {
                DebugLog.e(TAG, "close client exception.", e);
            }
            this.socketChannel = null;
        }
    }

    public final void closeServer() {
        closeClient();
        if (this.selector != null) {
            try {
                this.selector.wakeup();
                this.selector.close();
            } catch (Exception e) {
                DebugLog.e(TAG, "close selector exception.", e);
            }
            this.selector = null;
        }
        if (this.serverChannel != null) {
            try {
                this.serverChannel.close();
            } catch (IOException e) {
                DebugLog.e(TAG, "close server exception.", e);
            }
            this.serverChannel = null;
        }
    }

    public final boolean initServer() {
        setName(TAG);
        try {
            this.selector = Selector.open();
            this.serverChannel = ServerSocketChannel.open();
            this.serverChannel.socket().setReuseAddress(true);
            this.serverChannel.socket().bind(new InetSocketAddress(PORT));
            this.serverChannel.configureBlocking(false);
            this.serverChannel.register(this.selector, SelectionKey.OP_ACCEPT);
            DebugLog.d(TAG, "HeartbeatServer inited");
            return true;
        } catch (Exception e) {
            DebugLog.d(TAG, "HeartbeatServer error :{?}", e.getMessage());
            return false;
        }
    }

    @Override
    public void run() {
        if (!initServer()) {
            if (this.callback != null && this.running) {
                this.callback.onLoadStarted();
            }
            stopRunning();
            return;
        }
        while (this.running) {
            try {
                this.selector.select(30000);
                Set<SelectionKey> keys = this.selector.selectedKeys();
                if (keys.isEmpty() && this.socketChannel != null && this.callback != null) {
                    DebugLog.d(TAG, "read time out");
                    this.callback.onLoadStarted();
                }
                Iterator<SelectionKey> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    iterator.remove();
                    handleInput(key);
                }
            } catch (Exception e) {
                DebugLog.d(TAG, "HeartbeatServer error :{?}", e.getMessage());
                if (this.running && this.callback != null) {
                    this.callback.onLoadStarted();
                }
                stopRunning();
            }
        }
    }

    public final void handleInput(SelectionKey key) {
        try {
            if (!key.isValid()) {
                return;
            }
            if (key.isAcceptable()) {
                SocketChannel accepted = this.serverChannel.accept();
                if (accepted != null) {
                    // One client per group: a new connection replaces the old one.
                    closeClient();
                    this.handshaked = false;
                    this.socketChannel = accepted;
                    this.messageBuffer = new StringBuilder();
                    this.clientAddress = accepted.socket().getInetAddress().getHostAddress();
                    accepted.configureBlocking(false);
                    accepted.register(this.selector, SelectionKey.OP_READ);
                    DebugLog.d(TAG, "client connected {?}", this.clientAddress);
                }
            }
            if (key.isReadable()) {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                int readBytes = ((SocketChannel) key.channel()).read(byteBuffer);
                if (readBytes > 0) {
                    byteBuffer.flip();
                    byte[] bytes = new byte[byteBuffer.remaining()];
                    byteBuffer.get(bytes);
                    String response = new String(bytes, "UTF-8");
                    if (response.indexOf("aabbaa") == -1) {
                        this.messageBuffer.append(response);
                    } else {
                        String[] msgs = response.split("aabbaa", -1);
                        for (int i = 0; i < msgs.length; i++) {
                            this.messageBuffer.append(msgs[i]);
                            if (i != msgs.length - 1 || response.endsWith("aabbaa")) {
                                postMessage(this.messageBuffer.toString());
                                this.messageBuffer = new StringBuilder();
                            }
                        }
                    }
                } else if (readBytes < 0) {
                    DebugLog.d(TAG, "client closed");
                    key.cancel();
                    closeClient();
                    this.handshaked = false;
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "handleInput :{?}", e.getMessage());
            key.cancel();
            closeClient();
            this.handshaked = false;
        }
    }

    public final void postMessage(String text) {
        if (this.ioHandler != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = text;
            this.ioHandler.sendMessage(message);
        }
    }

    /**
     * Same messages as HeartbeatClient; in addition the server answers a handshake request with
     * its handshake response and reports the client once.
     */
    public final void handleMessage2(String message) {
        message = message.replaceAll("aabbaa", "");
        DebugLog.d(TAG, "receive msg = {?}", message);
        if (this.callback == null) {
            return;
        }
        if (message.startsWith("MSG_HANDSHAKE_REQUEST")) {
            sendMessageType(1);
            if (!this.handshaked) {
                this.handshaked = true;
                this.callback.onError(this.clientAddress,
                        DeviceRecord.parseShortRecord(message.replace("MSG_HANDSHAKE_REQUEST", "")));
            }
        } else if (message.startsWith("MSG_HANDSHAKE_RESPONSE")) {
            if (!this.handshaked) {
                this.handshaked = true;
                this.callback.onError(this.clientAddress,
                        DeviceRecord.parseShortRecord(message.replace("MSG_HANDSHAKE_RESPONSE", "")));
            }
        } else if (message.startsWith("MSG_CONNECT_REQUEST")) {
            this.callback.onResult(DeviceRecord.parseFullRecord(message.replace("MSG_CONNECT_REQUEST", "")));
        } else if (message.startsWith("MSG_CONNECT_RESPONSE")) {
            this.callback.onProgress(Integer.valueOf(message.replace("MSG_CONNECT_RESPONSE", "")));
        } else if (message.startsWith("MSG_UNBIND_REQUEST")) {
            this.callback.onUpdate(DeviceRecord.parseFullRecord(message.replace("MSG_UNBIND_REQUEST", "")));
        } else if (message.startsWith("MSG_UNBIND_RESPONSE")) {
            this.callback.onVisibilityChanged(Boolean.valueOf(message.replace("MSG_UNBIND_RESPONSE", "")));
        } else if (message.startsWith("MSG_NET_STATE_REQUEST")) {
            this.callback.onReset();
        } else if (message.startsWith("MSG_NET_STATE_RESPONSE")) {
            this.callback.onCancelChanged(Boolean.valueOf(message.replace("MSG_NET_STATE_RESPONSE", "")));
        } else if (message.startsWith("MSG_HANDSHAKE")) {
            sendMessageType(2);
        } else if (message.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST")) {
            this.callback.onStatusChanged(Integer.valueOf(message.replace("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST", "")));
        } else if (message.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE")) {
            this.callback.onFinished();
        }
    }

    @Override
    public void sendHandshakeRequest() {
        sendMessageType(3);
    }

    @Override
    public void sendUnbindRequest() {
        sendMessageType(5);
    }

    @Override
    public void sendConnectResponse(int response) {
        buildAndSend(4, String.valueOf(response));
    }

    @Override
    public void sendNaviState(int naviState) {
        buildAndSend(9, String.valueOf(naviState));
    }

    public void sendMessageType(int type) {
        buildAndSend(type, "");
    }

    public void buildAndSend(int type, String extend) {
        String message = "";
        switch (type) {
            case 0:
                message = "MSG_HANDSHAKE_REQUEST" + DeviceRecord.toShortRecordString(this.handshakeData);
                break;
            case 1:
                message = "MSG_HANDSHAKE_RESPONSE" + DeviceRecord.toShortRecordString(this.handshakeData);
                break;
            case 2:
                message = "MSG_HANDSHAKE";
                break;
            case 3:
                message = "MSG_CONNECT_REQUEST" + DeviceRecord.toFullRecordString(this.handshakeData);
                break;
            case 4:
                message = "MSG_CONNECT_RESPONSE" + extend;
                break;
            case 5:
                message = "MSG_UNBIND_REQUEST" + DeviceRecord.toFullRecordString(this.handshakeData);
                break;
            case 6:
                message = "MSG_UNBIND_RESPONSE" + extend;
                break;
            case 7:
                message = "MSG_NET_STATE_REQUEST";
                break;
            case 8:
                message = "MSG_NET_STATE_RESPONSE" + extend;
                break;
            case 9:
                message = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST" + extend;
                break;
            case 10:
                message = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE";
                break;
            default:
                break;
        }
        writeMessage(message);
    }

    public void writeMessage(final String message) {
        DebugLog.d(TAG, "writeMessage:{?}", message);
        this.writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketChannel channel = HeartbeatServer.this.socketChannel;
                    if (channel != null) {
                        ByteBuffer buffer = ByteBuffer.wrap((message + "aabbaa").getBytes("UTF-8"));
                        while (buffer.hasRemaining()) {
                            channel.write(buffer);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "writeMessage exception.", e);
                }
            }
        });
    }
}
