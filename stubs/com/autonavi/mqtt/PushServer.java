// Stand-in for the native MQTT push client: speaks plain MQTT 3.1.1 over TCP to the address it is given ("tcp://host:port" or "host:port"): connects as the device (client id tid, the extra info as user name, the password), hands each message the server publishes to the callback with its topic, and publishes the app's messages (QoS 0).
package com.autonavi.mqtt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.SocketConnectionListener;

public class PushServer {
    private static final int CONNECT = 1, CONNACK = 2, PUBLISH = 3, PUBACK = 4;
    private static volatile PushServer instance;

    private SocketConnectionListener callback;
    private final Map<Integer, String> stringOpts = new HashMap<>();
    private final Map<Integer, Integer> intOpts = new HashMap<>();
    private String tid;
    private String password;
    private String address;
    private String extraInfo;
    private boolean inited;
    private Socket socket;
    private int nextMessageId = 1;

    public static PushServer getInstance() {
        if (instance == null) {
            synchronized (PushServer.class) {
                if (instance == null) {
                    instance = new PushServer();
                }
            }
        }
        return instance;
    }

    public synchronized void setCallback(SocketConnectionListener callback) {
        this.callback = callback;
    }

    public synchronized boolean init(String tid, String password, String address, int socketFd, String extraInfo) {
        this.tid = tid;
        this.password = password;
        this.address = address;
        this.extraInfo = extraInfo;
        inited = tid != null && address != null;
        return inited;
    }

    public synchronized boolean setOptString(int opt, String value) {
        stringOpts.put(opt, value);
        return true;
    }

    public synchronized boolean setOptInt(int opt, int value) {
        intOpts.put(opt, value);
        return true;
    }

    /** Returns the id of the published message; 0: not sent (no connection). */
    public synchronized int publishMessage(String topicName, String message) {
        if (socket == null || topicName == null || message == null) {
            return 0;
        }
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            writeString(body, topicName);
            body.write(message.getBytes(StandardCharsets.UTF_8));
            writePacket(socket.getOutputStream(), PUBLISH << 4, body.toByteArray());
            return nextMessageId++;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Connects to the server in the background; false when init gave no address to connect to. */
    public synchronized boolean nativeStart() {
        if (!inited || callback == null) {
            return false;
        }
        closeSocket();
        final Socket connection = new Socket();
        socket = connection;
        final SocketConnectionListener listener = callback;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                session(connection, listener);
            }
        }, "mqttPushServer");
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    public synchronized void unInit() {
        inited = false;
        closeSocket();
        stringOpts.clear();
        intOpts.clear();
    }

    private void session(Socket connection, SocketConnectionListener listener) {
        try {
            URI uri = URI.create(address.contains("://") ? address : "tcp://" + address);
            connection.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 10000);
            DataInputStream in = new DataInputStream(connection.getInputStream());
            OutputStream out = connection.getOutputStream();
            writePacket(out, CONNECT << 4, connectBody());
            int[] header = new int[1];
            byte[] ack = readPacket(in, header);
            if (header[0] >> 4 != CONNACK || ack.length < 2 || ack[1] != 0) {
                throw new IOException("connection refused");
            }
            listener.connectionSuccess();
            while (true) {
                byte[] body = readPacket(in, header);
                if (header[0] >> 4 != PUBLISH) {
                    continue;
                }
                int qos = (header[0] >> 1) & 3;
                int topicLength = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                int start = 2 + topicLength;
                if (qos > 0) {
                    synchronized (this) {
                        writePacket(out, PUBACK << 4, new byte[]{body[start], body[start + 1]});
                    }
                    start += 2;
                }
                listener.sendMessage(topic, new String(body, start, body.length - start, StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            boolean current;
            synchronized (this) {
                current = socket == connection;
                if (current) {
                    socket = null;
                }
            }
            // A connection closed by unInit or a new start is not lost.
            if (current) {
                listener.connectionLost();
            }
        }
    }

    private byte[] connectBody() throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeString(body, "MQTT");
        body.write(4);
        int flags = 0x02;
        if (extraInfo != null) {
            flags |= 0x80;
        }
        if (password != null) {
            flags |= 0x40;
        }
        body.write(flags);
        // keep-alive 0: the server keeps the connection without pings
        body.write(0);
        body.write(0);
        writeString(body, tid);
        if (extraInfo != null) {
            writeString(body, extraInfo);
        }
        if (password != null) {
            writeString(body, password);
        }
        return body.toByteArray();
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    private static void writeString(ByteArrayOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length >> 8);
        out.write(bytes.length & 0xff);
        out.write(bytes);
    }

    private static void writePacket(OutputStream out, int header, byte[] body) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(header);
        int length = body.length;
        do {
            int digit = length % 128;
            length /= 128;
            packet.write(length > 0 ? digit | 0x80 : digit);
        } while (length > 0);
        packet.write(body);
        out.write(packet.toByteArray());
        out.flush();
    }

    private static byte[] readPacket(DataInputStream in, int[] header) throws IOException {
        header[0] = in.readUnsignedByte();
        int length = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.readUnsignedByte();
            length += (digit & 0x7f) * multiplier;
            multiplier *= 128;
        } while ((digit & 0x80) != 0);
        byte[] body = new byte[length];
        in.readFully(body);
        return body;
    }
}
