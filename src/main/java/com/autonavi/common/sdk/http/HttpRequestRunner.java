package com.autonavi.common.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.core.utils.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the app's HTTP requests (CC.get / CC.post) on a background thread and hands the answer to
 * the request's callback: a ParamEntity is turned into url and params by the URLBuilder named in
 * its @URLBuilder.Path; the answer body goes through the callback's prepare (PrepareCallback) or
 * is converted to the callback's result type (byte[], String, JSONObject, or the parser of its
 * @URLBuilder.ResultProperty). Callbacks run on the main thread unless the callback asks for the
 * background (Callback.CallbackThread). A cancelled request calls nothing.
 */
public final class HttpRequestRunner {
    private static final String TAG = "HttpRequestRunner";
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "HttpRequestRunner");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpRequestRunner() {
    }

    public static Callback.Cancelable request(Callback<?> callback, ParamEntity param, boolean post) {
        try {
            URLBuilder.Path path = param.getClass().getAnnotation(URLBuilder.Path.class);
            if (path == null) {
                throw new IllegalArgumentException(param.getClass().getName() + " has no @URLBuilder.Path");
            }
            URLBuilder builder = path.builder().getDeclaredConstructor().newInstance();
            // useOptionSign: the builder signs with the path's option_sign when it has one.
            builder.parse(path, fieldsOf(param), param, true);
            return request(callback, builder.getUrl(), post ? builder.getParams() : null, post);
        } catch (Exception e) {
            Request failed = new Request(callback, null, null, false);
            failed.deliverError(e);
            return failed;
        }
    }

    public static Callback.Cancelable request(Callback<?> callback, String url, Map<String, Object> params, boolean post) {
        Request request = new Request(callback, url, params, post);
        request.future = EXECUTOR.submit(request);
        return request;
    }

    /** The instance fields of the param and its superclasses by name (the fields that make up the request). */
    static Map<String, Field> fieldsOf(ParamEntity param) {
        Map<String, Field> fields = new HashMap<>();
        for (Class<?> c = param.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || field.isSynthetic() || fields.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.put(field.getName(), field);
            }
        }
        return fields;
    }

    static final class Request implements Runnable, Callback.Cancelable {
        private final Callback<?> callback;
        private final String url;
        private final Map<String, Object> params;
        private final boolean post;
        private volatile boolean cancelled;
        private volatile Future<?> future;

        Request(Callback<?> callback, String url, Map<String, Object> params, boolean post) {
            this.callback = callback;
            this.url = url;
            this.params = params;
            this.post = post;
        }

        @Override
        public void cancel() {
            cancelled = true;
            Future<?> f = future;
            if (f != null) {
                f.cancel(true);
            }
            if (callback instanceof Callback.CancelCallback) {
                ((Callback.CancelCallback) callback).onCancel();
            }
            if (callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onCancelled();
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            byte[] body;
            String savePath = callback instanceof Callback.ProgressCallback
                    ? ((Callback.ProgressCallback) callback).getSavePath() : null;
            try {
                Logger.logDebug(TAG, "{?} {?}", post ? "POST" : "GET", url);
                if (savePath != null) {
                    post(() -> {
                        if (!cancelled) {
                            ((Callback.ProgressCallback) callback).onStart();
                        }
                    });
                }
                body = execute(savePath);
            } catch (Exception e) {
                deliverError(e);
                return;
            }
            if (cancelled) {
                return;
            }
            Object result;
            try {
                result = savePath != null ? new File(savePath) : convert(body);
            } catch (Exception e) {
                deliverError(e);
                return;
            }
            deliver(result);
        }

        /** The response body; with a save path it is written to that file (progress reported) instead. */
        private byte[] execute(String savePath) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                if (post) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    byte[] form = formBody(params);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    try {
                        out.write(form);
                    } finally {
                        out.close();
                    }
                }
                int status = conn.getResponseCode();
                // a missing file fails as HttpURLConnection reports it (FileNotFoundException)
                if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new java.io.FileNotFoundException(url);
                } else if (status / 100 != 2) {
                    throw new java.io.IOException("HTTP " + status + " for " + url);
                }
                // cancelled meanwhile (a paused download): the save file is left to the request that continues it
                if (cancelled) {
                    return new byte[0];
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (savePath != null) {
                    new File(savePath).getAbsoluteFile().getParentFile().mkdirs();
                }
                OutputStream sink = savePath == null ? bytes : new FileOutputStream(savePath);
                try {
                    long total = conn.getContentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!cancelled && (n = in.read(buffer)) > 0) {
                        sink.write(buffer, 0, n);
                        current += n;
                        if (savePath != null) {
                            final long t = total < 0 ? current : total;
                            final long c = current;
                            post(() -> {
                                if (!cancelled) {
                                    ((Callback.ProgressCallback) callback).onLoading(t, c);
                                }
                            });
                        }
                    }
                    return bytes.toByteArray();
                } finally {
                    in.close();
                    sink.close();
                }
            } finally {
                conn.disconnect();
            }
        }

        /** The params form-encoded; a null key carries a raw body (as AutoNaviHttpController posts it). */
        private static byte[] formBody(Map<String, Object> params) throws Exception {
            if (params == null || params.isEmpty()) {
                return new byte[0];
            }
            if (params.containsKey(null)) {
                Object raw = params.get(null);
                return raw instanceof byte[] ? (byte[]) raw : String.valueOf(raw).getBytes("UTF-8");
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Object convert(byte[] body) throws Exception {
            if (callback instanceof Callback.PrepareCallback) {
                Class<?> raw = rawTypeOf(callback.getClass(), Callback.PrepareCallback.class, 0);
                return ((Callback.PrepareCallback) callback).prepare(asType(raw, body));
            }
            Method method = callbackMethod(callback.getClass());
            URLBuilder.ResultProperty property = method == null ? null : method.getAnnotation(URLBuilder.ResultProperty.class);
            if (property != null && property.parser() != URLBuilder.DefaultResultParser.class) {
                JSONObject json = new JSONObject(new String(body, "UTF-8"));
                JSONObject part = property.value().isEmpty() ? json : json.optJSONObject(property.value());
                URLBuilder.ResultParser parser = property.parser().getDeclaredConstructor().newInstance();
                return parser.parse(part == null ? json : part);
            }
            Class<?> resultType = rawTypeOf(callback.getClass(), Callback.class, 0);
            return asType(resultType, body);
        }

        private static Object asType(Class<?> type, byte[] body) throws Exception {
            if (type == null || type == byte[].class || type == Object.class) {
                return body;
            }
            String text = new String(body, "UTF-8");
            if (type == String.class) {
                return text;
            }
            JSONObject json = new JSONObject(text);
            if (type == JSONObject.class) {
                return json;
            }
            return new URLBuilder.DefaultResultParser(type).parse2(json);
        }

        private static Method callbackMethod(Class<?> cls) {
            for (Method m : cls.getMethods()) {
                if ("callback".equals(m.getName()) && m.getParameterTypes().length == 1 && !m.isBridge()) {
                    return m;
                }
            }
            return null;
        }

        /** The class given for type parameter index of iface somewhere in cls's type hierarchy. */
        private static Class<?> rawTypeOf(Class<?> cls, Class<?> iface, int index) {
            Type arg = typeArgOf(cls, iface, index, new HashMap<TypeVariable<?>, Type>());
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
            return null;
        }

        /**
         * The type given for iface's type parameter index as seen from type, following superclasses and
         * interfaces and the type variables they bind on the way (LoginCallback extends SNSBaseCallback<PersonInfo>,
         * which implements PrepareCallback<JSONObject, Result>, gives JSONObject for index 0).
         */
        private static Type typeArgOf(Type type, Class<?> iface, int index, Map<TypeVariable<?>, Type> bound) {
            Class<?> raw;
            Map<TypeVariable<?>, Type> own = new HashMap<TypeVariable<?>, Type>();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() instanceof Class) {
                raw = (Class<?>) ((ParameterizedType) type).getRawType();
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    own.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
                if (raw == iface) {
                    return index < vars.length ? own.get(vars[index]) : null;
                }
            } else if (type instanceof Class) {
                raw = (Class<?>) type;
                if (raw == iface) {
                    return null;
                }
            } else {
                return null;
            }
            for (Type parent : raw.getGenericInterfaces()) {
                Type arg = typeArgOf(parent, iface, index, own);
                if (arg != null) {
                    return arg;
                }
            }
            return raw.getGenericSuperclass() == null ? null : typeArgOf(raw.getGenericSuperclass(), iface, index, own);
        }

        private boolean onBackground() {
            return callback instanceof Callback.CallbackThread && ((Callback.CallbackThread) callback).callbackOnBg();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void deliver(final Object result) {
            Runnable r = () -> {
                if (cancelled) {
                    return;
                }
                try {
                    ((Callback) callback).callback(result);
                } catch (RuntimeException e) {
                    callback.error(e, true);
                }
            };
            post(r);
        }

        void deliverError(final Throwable e) {
            Logger.logDebug(TAG, "request failed: {?} {?}", url, e.toString());
            post(() -> {
                if (!cancelled) {
                    callback.error(e, false);
                }
            });
        }

        private void post(Runnable r) {
            if (onBackground() || Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                MAIN.post(r);
            }
        }
    }
}
