package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP/1.1 messages of the link server: a parsed request (method, uri, query parameters,
 * headers, body) and a response (status, mime type, body).
 */
public final class HttpProtocol {

    public static final String MIME_JSON = "application/json";

    private HttpProtocol() {
    }

    public static HttpResponse2 newResponse(String body) {
        return new HttpResponse2(200, MIME_JSON, body);
    }

    public static class ResponseException extends Exception {
        public final int status;

        public ResponseException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static class HttpRequest2 {
        public final String method;
        public final String uri;
        public final Map<String, String> headers;
        public final Map<String, String> parameters = new HashMap<>();
        public final InputStream body;

        public HttpRequest2(String method, String uri, Map<String, String> headers, InputStream body) {
            this.method = method;
            this.uri = uri;
            this.headers = headers;
            this.body = body;
            int queryStart = uri.indexOf('?');
            if (queryStart >= 0) {
                decodeParameters(uri.substring(queryStart + 1), parameters);
            }
        }

        public String getUri() {
            return uri;
        }

        public String getMethod() {
            return method;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Map<String, String> getParameters() {
            return parameters;
        }

        /**
         * Reads the body (Content-Length bytes) into files under "rawContent"; a form-encoded body
         * also fills the parameters.
         */
        public void parseBody(Map<String, Object> files) throws IOException, ResponseException {
            String lengthHeader = headers.get("content-length");
            if (lengthHeader == null) {
                if ("POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method)) {
                    throw new ResponseException(411, "Content-Length required");
                }
                return;
            }
            int length;
            try {
                length = Integer.parseInt(lengthHeader.trim());
            } catch (NumberFormatException e) {
                throw new ResponseException(400, "Bad Content-Length");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(Math.min(length, 4096), 0));
            byte[] buffer = new byte[4096];
            int remaining = length;
            while (remaining > 0) {
                int read = body.read(buffer, 0, Math.min(buffer.length, remaining));
                if (read < 0) {
                    throw new ResponseException(400, "Body shorter than Content-Length");
                }
                out.write(buffer, 0, read);
                remaining -= read;
            }
            byte[] raw = out.toByteArray();
            files.put("rawContent", raw);
            String contentType = headers.get("content-type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                decodeParameters(new String(raw, StandardCharsets.UTF_8), parameters);
            }
        }
    }

    public static class HttpResponse2 {
        public final int status;
        public final String mimeType;
        public final byte[] data;

        public HttpResponse2(int status, String mimeType, String body) {
            this.status = status;
            this.mimeType = mimeType;
            this.data = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        }

        public int getStatus() {
            return status;
        }

        public String getMimeType() {
            return mimeType;
        }

        public byte[] getData() {
            return data;
        }
    }

    public static void decodeParameters(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
