package com.autonavi.link.connect.direct.heartbeat;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Wire format of the Wi-Fi Direct heartbeat: UTF-8 messages ending with {@link #DELIMITER};
 * "MSG_HANDSHAKE_REQUEST" or "MSG_HANDSHAKE_RESPONSE" followed by the sender's name, and
 * "MSG_HEARTBEAT" every {@link #HEARTBEAT_INTERVAL_MS}. A side that hears nothing for
 * {@link #READ_TIMEOUT_MS} counts the link as lost.
 */
final class HeartbeatProtocol {
    static final int PORT = 8896;
    static final String GROUP_OWNER_ADDRESS = "192.168.49.1";
    static final String DELIMITER = "aabbaa";
    static final String HANDSHAKE_REQUEST = "MSG_HANDSHAKE_REQUEST";
    static final String HANDSHAKE_RESPONSE = "MSG_HANDSHAKE_RESPONSE";
    static final String HEARTBEAT = "MSG_HEARTBEAT";
    static final int HEARTBEAT_INTERVAL_MS = 10000;
    static final int READ_TIMEOUT_MS = 30000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private HeartbeatProtocol() {
    }

    static String selfName() {
        return Build.MODEL;
    }

    static void send(OutputStream out, String message) throws IOException {
        synchronized (out) {
            out.write((message + DELIMITER).getBytes(UTF8));
            out.flush();
        }
    }

    /** Reads one message without its delimiter; null at the end of the stream. */
    static String read(InputStream in, StringBuilder buffer) throws IOException {
        byte[] chunk = new byte[512 + 3];
        while (true) {
            int end = buffer.indexOf(DELIMITER);
            if (end >= 0) {
                String message = buffer.substring(0, end);
                buffer.delete(0, end + DELIMITER.length());
                return message;
            }
            int n = in.read(chunk, 0, 512);
            if (n < 0) {
                return null;
            }
            // A UTF-8 character cut at the end of the chunk is completed before decoding.
            int lead = n - 1;
            while (lead > 0 && lead > n - 4 && (chunk[lead] & 0xC0) == 0x80) {
                lead--;
            }
            int need = (chunk[lead] & 0xE0) == 0xC0 ? 2 : (chunk[lead] & 0xF0) == 0xE0 ? 3 : (chunk[lead] & 0xF8) == 0xF0 ? 4 : 1;
            while (n - lead < need) {
                int m = in.read(chunk, n, need - (n - lead));
                if (m < 0) {
                    break;
                }
                n += m;
            }
            buffer.append(new String(chunk, 0, n, UTF8));
        }
    }
}
