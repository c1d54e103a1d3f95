package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small HTTP/1.1 server for the phone link. Each request goes to the HttpRouter registered under
 * the first segment of its path ("/autoservice/..." → the "autoservice" handler); one connection
 * is served per request.
 */
public class LinkHttpServer {
    private static final String TAG = "LinkHttpServer";

    public final int port;
    public final Map<String, HttpRouter> handlers = new ConcurrentHashMap<>();
    public final Set<Socket> connections = Collections.synchronizedSet(new HashSet<Socket>());
    public ServerSocket serverSocket;
    public Thread acceptThread;

    public LinkHttpServer(int port) {
        this.port = port;
    }

    public void addHandler(String name, HttpRouter router) {
        handlers.put(name, router);
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket(port);
        serverSocket.setReuseAddress(true);
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (serverSocket != null && !serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        connections.add(socket);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "LinkHttpServerRequest").start();
                    } catch (IOException e) {
                        DebugLog.d(TAG, "accept ended: " + e.getMessage());
                    }
                }
            }
        }, "LinkHttpServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public boolean isAlive() {
        return serverSocket != null && !serverSocket.isClosed() && acceptThread != null && acceptThread.isAlive();
    }

    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            DebugLog.d(TAG, "stop: " + e.getMessage());
        }
        closeAllConnections();
        if (acceptThread != null) {
            try {
                acceptThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            acceptThread = null;
        }
    }

    public void closeAllConnections() {
        synchronized (connections) {
            for (Socket socket : connections) {
                closeQuietly(socket);
            }
            connections.clear();
        }
    }

    public final void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                write(socket.getOutputStream(), new HttpProtocol.HttpResponse2(400, "text/plain", "Bad Request"));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            HttpProtocol.HttpRequest2 request = new HttpProtocol.HttpRequest2(parts[0], parts[1], headers, in);
            HttpProtocol.HttpResponse2 response = null;
            HttpRouter router = handlers.get(firstSegment(parts[1]));
            if (router != null) {
                response = router.invoke(request);
            }
            if (response == null) {
                response = new HttpProtocol.HttpResponse2(404, "text/plain", "Not Found");
            }
            write(socket.getOutputStream(), response);
        } catch (IOException e) {
            DebugLog.d(TAG, "serve: " + e.getMessage());
        } finally {
            connections.remove(socket);
            closeQuietly(socket);
        }
    }

    public static String firstSegment(String uri) {
        String path = uri;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        int slash = path.indexOf('/');
        return slash >= 0 ? path.substring(0, slash) : path;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        if (c == -1 && sb.length() == 0) {
            return null;
        }
        return sb.toString();
    }

    private static void write(OutputStream out, HttpProtocol.HttpResponse2 response) throws IOException {
        byte[] data = response.getData();
        String head = "HTTP/1.1 " + response.getStatus() + " " + (response.getStatus() == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + response.getMimeType() + "; charset=utf-8\r\n"
                + "Content-Length: " + data.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(data);
        out.flush();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
