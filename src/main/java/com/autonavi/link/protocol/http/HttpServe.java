package com.autonavi.link.protocol.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A group of HTTP handlers served under "/&lt;serve&gt;/..." ({@link HttpServeType}): each public
 * method annotated with {@link HttpPath} takes the {@link NanoHTTPD.IHTTPSession} and returns the
 * {@link NanoHTTPD.Response} of its path.
 */
public abstract class HttpServe {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HttpServeType {
        /** First path segment of the handlers, e.g. "dataservice". */
        String serve();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface HttpPath {
        /** Full path of the request, e.g. "/dataservice/serverstate". */
        String path();
    }

    private Map<String, Method> handlers;

    /** The serve name of the class's {@link HttpServeType}; null without one. */
    public String getServeName() {
        HttpServeType type = getClass().getAnnotation(HttpServeType.class);
        return type != null ? type.serve() : null;
    }

    private synchronized Map<String, Method> handlers() {
        if (handlers == null) {
            handlers = new HashMap<String, Method>();
            for (Method method : getClass().getMethods()) {
                HttpPath path = method.getAnnotation(HttpPath.class);
                if (path != null && method.getParameterTypes().length == 1
                        && NanoHTTPD.IHTTPSession.class.isAssignableFrom(method.getParameterTypes()[0])
                        && NanoHTTPD.Response.class.isAssignableFrom(method.getReturnType())) {
                    handlers.put(path.path(), method);
                }
            }
        }
        return handlers;
    }

    public boolean canServe(String uri) {
        return handlers().containsKey(uri);
    }

    /** The answer of the handler of the session's path; 404 when none, 500 when it throws. */
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        Method method = handlers().get(session.getUri());
        if (method == null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
        }
        try {
            return (NanoHTTPD.Response) method.invoke(this, session);
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT,
                    "SERVER INTERNAL ERROR: " + e);
        }
    }
}
