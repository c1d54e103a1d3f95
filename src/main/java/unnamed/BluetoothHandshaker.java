/*
 * Exchanges one framed handshake over a Bluetooth socket and stores what the peer sent. Each frame
 * is the marker bytes 0x10 0x55, a 4-byte body length, a 16-byte MD5 digest of the body, then the
 * body itself; the receiver answers with a 4-byte int, 1 when the digest matches and 0 when it
 * does not. receiveFirst reads the peer's frame and then sends its own, while sendFirst does the
 * same in the reverse order. Both loops poll a volatile cancelled flag that cancel() can set from
 * another thread. A verified body is deserialized into a HandshakeInfo held under lock and read
 * back through getResult, and read or write failures are posted to the Handler as message what=2,
 * arg1=-2, arg2=-1.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class BluetoothHandshaker {
    public static final String TAG = "xc";
    // Receive states: reading the 22-byte header, then reading the body
    private static final int DATATYPE_LENGTH = 1;
    private static final int DATATYPE_CONTENT = 0;
    /**
     * 22 = 2 marker bytes + 4 length bytes + 16 MD5 bytes, so the header indices are 0-1 for the
     * marker, 2-5 for the length and 6-21 for the digest.
     */
    private static final int DATA_LENGTH = 22;
    private static final int MD5_LENGTH = 16;
    public final Handler handler;
    /**
     * Guards result: receiveHandshake writes it and getResult reads it, each inside synchronized
     * (lock).
     */
    public Object lock;
    public HandshakeInfo result;
    /**
     * Volatile so that a cancel() from another thread is seen by the read loops, which check it
     * only between reads; a read that is already blocked keeps waiting.
     */
    public volatile boolean cancelled;

    public BluetoothHandshaker(final Handler handler) {
        this.lock = new Object();
        this.handler = handler;
        this.cancelled = false;
    }

    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Returns true only when the peer's frame is received and acknowledged and then our own frame
     * is acknowledged with 1; failing to get either stream, or any exception, gives false.
     */
    public boolean receiveFirst(final BluetoothSocket bluetoothSocket) {
        final InputStream inputStream;
        final OutputStream outputStream;
        try {
            inputStream = bluetoothSocket.getInputStream();
            outputStream = bluetoothSocket.getOutputStream();
        } catch (IOException ex) {
            return false;
        }
        if (inputStream == null) {
            return false;
        }
        if (outputStream == null) {
            return false;
        }
        try {
            if (!this.receiveHandshake(inputStream, outputStream)) {
                return false;
            }
            return this.sendHandshake(inputStream, outputStream, ModelInfoSerializer.serialize(null, null, null));
        } catch (Exception e) {
            // a failed handshake is reported as false
        }
        return false;
    }

    /**
     * Mirrors receiveFirst's order, so one end of a link calling each method makes each frame meet
     * a reader and each acknowledgement meet a waiting sender.
     */
    public boolean sendFirst(final BluetoothSocket socket) {
        final InputStream inputStream;
        final OutputStream outputStream;
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (IOException ex) {
            return false;
        }
        if (inputStream == null) {
            return false;
        }
        if (outputStream == null) {
            return false;
        }
        try {
            if (!this.sendHandshake(inputStream, outputStream, ModelInfoSerializer.serialize(null, null, null))) {
                return false;
            }
            return this.receiveHandshake(inputStream, outputStream);
        } catch (Exception e) {
            // a failed handshake is reported as false
        }
        return false;
    }

    /**
     * Null until a frame with a matching MD5 has been received.
     */
    public HandshakeInfo getResult() {
        synchronized (this.lock) {
            return this.result;
        }
    }

    /**
     * Waits for data by polling available() every 10 ms, reads the 22-byte header one byte at a
     * time, then reads the body in chunks until the declared length is used up. It returns true
     * only after a verified frame is stored and acknowledged, and false on cancel or on any
     * exception.
     */
    public final boolean receiveHandshake(InputStream ins, OutputStream outs) {

        while (!cancelled) {
            try {
                // Parsing starts only when bytes are already waiting; otherwise the sleep below
                // runs and cancelled is checked again.
                if (ins.available() > 0) {
                    int datatype = DATATYPE_LENGTH;
                    // -1 means no accepted header yet; it stays -1 when the marker check rejects a
                    // header.
                    long bodyLen = -1;
                    byte[] md5 = new byte[MD5_LENGTH]; //注意应该提供16个字节数组
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    byte[] dataHeader = new byte[DATA_LENGTH];
                    int ptr = 0;
                    while (!cancelled) {

                        if (datatype == DATATYPE_LENGTH) {

                            byte[] bt = new byte[1];
                            ins.read(bt, 0, 1);
                            dataHeader[ptr] = bt[0];
                            ptr++;
                            if (ptr == DATA_LENGTH) {
                                // A wrong marker breaks out with bodyLen still -1, so the 22 bytes
                                // read are dropped and the outer loop waits for new data.
                                if (dataHeader[0] == 0x10 && dataHeader[1] == 0x55) {
                                    byte[] btlengh = Arrays.copyOfRange(dataHeader, 2, 6);
                                    bodyLen = Md5Utils.bytesToInt(btlengh);

                                    byte[] bymd5 = Arrays.copyOfRange(dataHeader, 6, 22);
                                    md5 = bymd5;

                                    datatype = DATATYPE_CONTENT;
                                } else {
                                    break;
                                }
                            }
                        } else {
                            // Each read takes whatever is available, up to 4092 bytes (4 * 1024 -
                            // 4).
                            byte[] data = new byte[1024 * 4 - 4];
                            int length = ins.read(data);
                            baos.write(data, 0, length);

                            // Example: a declared length of 5000 becomes 908 after a 4092-byte
                            // read and 0 after a 908-byte read, which ends the body.
                            bodyLen -= length;
                            // 若读到包的末尾
                            if (bodyLen <= 0) {
                                datatype = DATATYPE_LENGTH;
                                break;
                            }
                        }

                    }

                    if (cancelled) {
                        return false;
                    }

                    // Only an exact count of 0 goes on to verification; -1 from a rejected header,
                    // or a negative count after reading past the body, drops the frame and polls
                    // again.
                    if (bodyLen != 0) {
                        Thread.sleep(10);
                        continue;
                    }

                    if (datatype != DATATYPE_LENGTH) {
                        Thread.sleep(10);
                        continue;
                    }

                    byte[] body = baos.toByteArray();
                    // On a mismatch the reply is 0 and the loop keeps waiting, since the sender in
                    // sendHandshake resends the whole frame on any reply other than 1.
                    if (!Md5Utils.isMd5Equal(body, md5)) {
                        // 验证码失败
                        outs.write(Md5Utils.intToBytes(0));
                    } else {

                        // The HandshakeInfo is created once and reused, its fields are overwritten
                        // from the deserialized body, and host is always set to loopback.
                        final ModelInfoHolder modelInfo = ModelInfoSerializer.deserialize(new ByteArrayInputStream(body));
                        synchronized (this.lock) {
                            if (this.result == null) {
                                this.result = new HandshakeInfo();
                            }
                            this.result.summaryText = modelInfo.summaryText;
                            this.result.iconText = modelInfo.iconText;
                            this.result.urlText = modelInfo.urlText;
                            this.result.tagText = modelInfo.tagText;
                            this.result.name = modelInfo.name;
                            this.result.host = "127.0.0.1";
                        }
                        // Sent only after result is stored, so a getResult call made after the
                        // peer sees this acknowledgement returns the new data.
                        outs.write(Md5Utils.intToBytes(1));
                        return true;
                    }
                }
                Thread.sleep(10);
            } catch (Exception e) {
                // Reports the failure to the Handler as what=2, arg1=-2, arg2=-1 before giving up.
                handler.obtainMessage(2, -2, -1).sendToTarget();
                Logger3.logException(BluetoothHandshaker.TAG, "Bluetooth handshake, caught an exception while calling read()", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Writes the whole frame, flushes, then reads a 4-byte reply one byte at a time; a reply of 1
     * returns true, any other reply resends the frame, and an exception reports to the Handler and
     * returns result, which is still false at that point.
     */
    public final boolean sendHandshake(InputStream ins, OutputStream outs, byte[] body) {
        boolean complete = false;
        boolean result = false;
        while (!complete && !cancelled) {
            try {
                // 写包标记
                outs.write(0x10);
                outs.write(0x55);

                // 写包长度
                outs.write(Md5Utils.intToBytes(body.length));

                // 写MD5
                byte[] md5 = Md5Utils.md5(body);
                outs.write(md5);

                // 写String
                outs.write(body);
                outs.flush();

                byte[] enterMsg = new byte[4];
                // Reset for each attempt because it is declared inside the resend loop, so a retry
                // starts a fresh 4-byte reply.
                int ptr = 0;
                while (!cancelled) {
                    byte[] bt = new byte[1];
                    ins.read(bt, 0, 1);
                    enterMsg[ptr++] = bt[0];
                    if (ptr != 4) continue;
                    // 处理消息
                    if (Md5Utils.bytesToInt(enterMsg) == 1) {
                        result = true;
                        complete = true;
                        break;
                    }
                    // A reply other than 1, such as the 0 sent on an MD5 mismatch, leaves complete
                    // false, and the outer loop writes the frame again.
                    break;
                }
            } catch (Exception e) {
                handler.obtainMessage(2, -2, -1).sendToTarget();
                return result;
            }
        }
        return result;
    }
}
