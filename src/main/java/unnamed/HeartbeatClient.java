/*
 * Runs a client thread that opens a non-blocking socket channel to a fixed server and exchanges
 * text messages, each ended by the delimiter "aabbaa". The run loop waits on a selector with a
 * 30-second timeout, and handleInput finishes the connect, sends the handshake request and splits
 * incoming bytes into messages. postMessage hands each message to a HandlerThread, where
 * handleMessage2 dispatches it by prefix to the callback. Outgoing messages are built by
 * buildAndSend from a type code and written in order on a single-thread executor. Connection
 * failures go through reconnect, which calls the callback and stops the client once the retry
 * budget is used up.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartbeatClient extends Thread implements HandShakeSession {
    public FontLoaderCallback callback;
    /**
     * Holds decoded text that has not yet reached a delimiter; only handleInput on the selector
     * thread reads or changes it.
     */
    public StringBuilder messageBuffer = new StringBuilder();
    /**
     * Kept across reads: compact() leaves the bytes of an incomplete UTF-8 sequence at the front
     * so the next read completes them.
     */
    private final ByteBuffer readBuffer = ByteBuffer.allocate(1024);
    /**
     * Malformed or unmappable bytes become replacement characters instead of throwing, so one bad
     * byte cannot trigger a reconnect.
     */
    private final CharsetDecoder utf8Decoder = Charset.forName("UTF-8").newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
    public Handler ioHandler;
    public HandlerThread ioThread;
    /**
     * Set once, on the first handshake response; while false, every completed connect sends a
     * handshake request.
     */
    public boolean handshaked = false;
    public DeviceRecord handshakeData;
    public boolean running = true;
    /**
     * Failure budget used by shouldGiveUp; it is reset only at the start of run, so it covers
     * every reconnect in the thread's life.
     */
    public int retryCount = 5;
    public String serverAddress = "192.168.49.1";
    public Selector selector;
    /**
     * One worker keeps writes in send order; with allowCoreThreadTimeOut the worker ends after one
     * idle second, and execute throws RejectedExecutionException under the default policy once 100
     * writes are queued.
     */
    public final ThreadPoolExecutor writeExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(100));
    public SocketChannel socketChannel;

    /**
     * Fills in the outgoing handshake record and starts the message thread before run is started,
     * so postMessage always has a handler while running.
     */
    public HeartbeatClient(FontLoaderCallback callback, DeviceRecord deviceRecord) {
        this.callback = callback;
        this.handshakeData = deviceRecord;
        this.handshakeData.vendorData = LinkSettings.getInstance().getVendorData();
        this.handshakeData.serviceInfo = Build.MODEL;
        this.handshakeData.extraInfo = AutoManager.getInstance().getExtraInfo();
        this.writeExecutor.allowCoreThreadTimeOut(true);
        this.ioThread = new HandlerThread("HeartbeatClientMessageThread");
        this.ioThread.start();
        // Only what == 1 carries a message, and empty strings are dropped before dispatch.
        this.ioHandler = new Handler(this.ioThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    String message = (String) msg.obj;
                    if (!TextUtils.isEmpty(message)) {
                        HeartbeatClient.this.handleMessage2(message);
                    }
                }
            }
        };
    }

    /**
     * The running check makes repeated calls no-ops; clearing callback and the handler first means
     * no later event reaches the caller once the run loop and reconnect see running false.
     */
    @Override
    public void stopRunning() {
        DebugLog.d("HeartbeatClient", "stopRunning ");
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
            closeConnection();
        }
    }

    /**
     * wakeup() makes a thread blocked in select() return before the selector is closed; each field
     * is nulled only if its close succeeds.
     */
    public final void closeConnection() {
        if (this.selector != null) {
            try {
                this.selector.wakeup();
                this.selector.close();
                this.selector = null;
            } catch (Exception e) {
                DebugLog.e("HeartbeatClient", "close selector exception.", e);
            }
        }
        if (this.socketChannel != null) {
            try {
                this.socketChannel.close();
                this.socketChannel = null;
            } catch (IOException e) {
                DebugLog.e("HeartbeatClient", "close server exception.", e);
            }
        }
    }

    /**
     * Decrements before testing: from 5 the calls return false at 4, 3, 2 and 1 and true at 0, so
     * four reconnects are tried and the fifth failure gives up.
     */
    public final boolean shouldGiveUp() {
        this.retryCount--;
        if (this.retryCount > 0) {
            return false;
        }
        return true;
    }

    public final void resetRetryCount() {
        this.retryCount = 5;
    }

    /**
     * Handles one ready key; any exception cancels the key and goes through reconnect, so a broken
     * channel never stays registered.
     */
    public final void handleInput(SelectionKey key) {
        try {
            if (key.isValid()) {
                int readBytes;
                if (key.isConnectable()) {
                    // Once connected, the channel is
                    // re-registered for reading.
                    if (this.socketChannel.isConnectionPending()) {
                        this.socketChannel.finishConnect();
                        // Registering the already-registered channel on the same selector replaces
                        // its interest set, switching it from connect to read.
                        this.socketChannel.register(this.selector, SelectionKey.OP_READ);
                    }
                    if (!this.handshaked) {
                        sendMessageType(0);
                    }
                }
                if (key.isReadable()) {
                    ByteBuffer byteBuffer = this.readBuffer;
                    readBytes = this.socketChannel.read(byteBuffer);
                    DebugLog.d("HeartbeatClient", "readBytes = {?}", Integer.valueOf(readBytes));
                    if (readBytes > 0) {
                        byteBuffer.flip();
                        // UTF-8 never decodes to more chars than bytes, so remaining() is enough
                        // room.
                        CharBuffer chars = CharBuffer.allocate(byteBuffer.remaining());
                        // endOfInput is false so a multi-byte sequence cut by the read boundary
                        // stays in byteBuffer rather than being replaced.
                        this.utf8Decoder.decode(byteBuffer, chars, false);
                        byteBuffer.compact();
                        chars.flip();
                        String response = chars.toString();
                        // Partial messages accumulate in messageBuffer. With "ab" buffered,
                        // reading "cdaabbaaef" posts "abcd" and keeps "ef". Every complete
                        // message in the buffer is posted and the remainder is kept.
                        this.messageBuffer.append(response);
                        int endIndex = this.messageBuffer.indexOf("aabbaa");
                        while (endIndex != -1) {
                            postMessage(this.messageBuffer.substring(0, endIndex));
                            this.messageBuffer.delete(0, endIndex + "aabbaa".length());
                            endIndex = this.messageBuffer.indexOf("aabbaa");
                        }
                    } else if (readBytes < 0) {
                        DebugLog.d("HeartbeatClient", "readBytes <0");
                        key.cancel();
                        reconnect();
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.d("HeartbeatClient", "handleInput :{?}", e.getMessage());
            if (key != null) {
                key.cancel();
            }
            reconnect();
        }
    }

    /**
     * Messages are handled on the message thread, keeping callback work off the selector loop;
     * after stopRunning the handler is null and messages are dropped.
     */
    public final void postMessage(String text) {
        if (this.ioHandler != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = text;
            this.ioHandler.sendMessage(message);
        }
    }

    /**
     * Runs on the client thread and on every reconnect; the one-second sleep spaces out retries,
     * and a failure here recurses through reconnect, bounded by retryCount.
     */
    public final void initConnection() {
        setName("HeartbeatClient");
        DebugLog.d("HeartbeatClient", "start HeartbeatClient init");
        try {
            Thread.sleep(1000);
            this.selector = Selector.open();
            this.socketChannel = SocketChannel.open();
            this.socketChannel.configureBlocking(false);
            // The channel is registered for OP_CONNECT before connect() because a non-blocking
            // connect returns at once and completes later through the selector.
            this.socketChannel.register(this.selector, SelectionKey.OP_CONNECT);
            this.socketChannel.connect(new InetSocketAddress(this.serverAddress, 8896));
            DebugLog.d("HeartbeatClient", "HeartbeatClient inited");
        } catch (Exception e) {
            DebugLog.d("HeartbeatClient", "HeartbeatClient error :{?}", e.getMessage());
            reconnect();
        }
    }

    /**
     * Once the budget is spent, the callback's onLoadStarted is called before stopRunning, which
     * clears the callback; otherwise the old channel is closed and a new one opened.
     */
    public final void reconnect() {
        if (!this.running) {
            return;
        }
        if (shouldGiveUp()) {
            if (this.callback != null && this.running) {
                this.callback.onLoadStarted();
            }
            stopRunning();
            return;
        }
        closeConnection();
        initConnection();
    }

    @Override
    public void run() {
        resetRetryCount();
        initConnection();
        while (this.running) {
            try {
                // Blocks at most 30 seconds; an empty selected set is treated as a read timeout
                // and reported through onLoadStarted.
                this.selector.select(30000);
                Set<SelectionKey> layers = this.selector.selectedKeys();
                if (layers.isEmpty()) {
                    DebugLog.d("HeartbeatClient", "read time out");
                    this.callback.onLoadStarted();
                }
                Iterator iterator = layers.iterator();
                while (iterator.hasNext()) {
                    SelectionKey selectionKey = (SelectionKey) iterator.next();
                    // The key must be removed from the selected set, or the selector would hand it
                    // back again on the next select.
                    iterator.remove();
                    handleInput(selectionKey);
                }
            } catch (Exception e) {
                DebugLog.d("HeartbeatClient", "HeartbeatClient error :{?}", e.getMessage());
                reconnect();
            }
        }
    }

    /**
     * Sends type 3, a MSG_CONNECT_REQUEST carrying the full record.
     */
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

    /**
     * Runs on the message thread; any delimiter left in the text is stripped before matching.
     */
    public final void handleMessage2(String message) {
        message = message.replaceAll("aabbaa", "");
        DebugLog.d("HeartbeatClient", "receive msg = {?}", message);
        String info;
        // MSG_HANDSHAKE_RESPONSE must be tested before the bare MSG_HANDSHAKE prefix, which it
        // also starts with; an incoming MSG_HANDSHAKE_REQUEST falls through to that last branch
        // and is answered with type 2.
        if (message.startsWith("MSG_HANDSHAKE_RESPONSE")) {
            if (!this.handshaked) {
                this.handshaked = true;
                sendMessageType(1);
                info = message.replace("MSG_HANDSHAKE_RESPONSE", "");
                this.callback.onError(this.serverAddress, DeviceRecord.parseShortRecord(info));
            }
        } else if (message.startsWith("MSG_CONNECT_REQUEST")) {
            this.callback.onResult(DeviceRecord.parseFullRecord(message.replace("MSG_CONNECT_REQUEST", "")));
        } else if (message.startsWith("MSG_CONNECT_RESPONSE")) {
            // The payload must be a decimal integer, or Integer.valueOf throws
            // NumberFormatException on the message thread.
            this.callback.onProgress(Integer.valueOf(message.replace("MSG_CONNECT_RESPONSE", "")));
        } else if (message.startsWith("MSG_UNBIND_REQUEST")) {
            this.callback.onUpdate(DeviceRecord.parseFullRecord(message.replace("MSG_UNBIND_REQUEST", "")));
        } else if (message.startsWith("MSG_UNBIND_RESPONSE")) {
            // Boolean.valueOf yields true only for "true" in any case; any other payload gives
            // false.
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

    public void sendMessageType(int type) {
        buildAndSend(type, "");
    }

    /**
     * Maps a type code to a prefixed message, for example type 4 with extend "1" writes
     * "MSG_CONNECT_RESPONSE1" followed by the delimiter; extend is used only by types 4, 6, 8 and
     * 9.
     */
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
        }
        // A type outside 0 to 10 leaves message empty, so only the delimiter is written.
        writeMessage(message);
    }

    /**
     * Returns at once; the write happens on the executor, and nothing is sent if the channel is
     * null by then.
     */
    public void writeMessage(final String message) {
        DebugLog.d("HeartbeatClient", "writeMessage:{?}", message);
        this.writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (HeartbeatClient.this.socketChannel != null) {
                        byte[] bytes = (message + "aabbaa").getBytes("UTF-8");
                        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
                        buffer.put(bytes);
                        buffer.flip();
                        // A non-blocking write may send only part of the buffer, so it loops until
                        // every byte is written.
                        while (buffer.hasRemaining()) {
                            HeartbeatClient.this.socketChannel.write(buffer);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.e("HeartbeatClient", "writeMessage exception.", e);
                }
            }
        });
    }
}
