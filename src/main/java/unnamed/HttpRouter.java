/*
 * Dispatches requests by URI path to methods of a subclass. The first call scans the subclass for
 * RoutePath methods and caches a path-to-method map. Each invoke then looks up the request path
 * and calls the matching method reflectively with the request. An unmatched path and a failing
 * call both give null.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于注解路径的路由实现
 * 请求的路径对应：反射方法(仅限返回HttpResponse2,方法为public或者private)上的注解路径信息
 **/

public abstract class HttpRouter {

    /**
     * RUNTIME retention is what lets getAnnotation see the path during the scan; with a shorter
     * retention no route would be found.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RoutePath {
        String path() default "";
    }

    /**
     * Assigned once, after the map is fully built; volatile makes the finished map visible to
     * threads that skip the lock.
     */
    private volatile Map<String, Method> methodMap;

    public final void initMethodMap() {
        if (methodMap == null) {
            synchronized (HttpRouter.class) {
                DebugLog.d("HttpServe", "checkInit");
                if (methodMap == null) {
                    Map<String, Method> map = new HashMap<String, Method>();
                    // Only methods declared on the runtime class are scanned, not inherited ones.
                    // If two methods share a path, the one later in the array wins.
                    Method[] methods = getClass().getDeclaredMethods();
                    if (methods == null) {
                        DebugLog.d("HttpServe", "methods is null");
                    } else {
                        DebugLog.d("HttpServe", "methods size = " + methods.length);
                    }
                    for (Method method : methods) {
                        if (method != null) {
                            DebugLog.d("HttpServe", "method name is:" + method.getName());
                            RoutePath path = method.getAnnotation(RoutePath.class);
                            DebugLog.d("HttpServe", "method name is:" + method.getName() + " path is :" + path);
                            if (path != null && !TextUtils.isEmpty(path.path()) && HttpProtocol.HttpResponse2.class.isAssignableFrom(method.getReturnType())) {
                                DebugLog.d("HttpServe", "method name is:" + method.getName() + " path is :" + path.path());
                                map.put(path.path(), method);
                                method.setAccessible(true);
                            }
                        }
                    }
                    methodMap = map;
                }
            }
        }
    }

    public HttpProtocol.HttpResponse2 invoke(HttpProtocol.HttpRequest2 request) {
        initMethodMap();
        Uri uri = Uri.parse(request.getUri());
        DebugLog.d("HttpServe", "uri is:" + uri);
        if (uri == null) {
            return null;
        }
        Method method = methodMap.get(uri.getPath());
        DebugLog.d("HttpServe", "method is:" + method);
        if (method != null) {
            try {
                // The route method must take the request as its single argument. A wrong
                // signature, or an exception thrown inside the method, is caught below and gives
                // null.
                return (HttpProtocol.HttpResponse2) method.invoke(this, request);
            } catch (Exception e) {
                DebugLog.d("HttpServe", "exception is:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }
}
