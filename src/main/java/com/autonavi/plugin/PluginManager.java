package com.autonavi.plugin;

import android.app.Application;
import android.util.Log;

import com.autonavi.plugin.core.ctx.Module;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 插件管理：保存宿主 Application 和已加载的插件模块，并把 {@link PluginMsg} 分发给插件的控制器。
 * <p>
 * 消息的动作名对应控制器的公开方法，参数为 PluginMsg：有 "动作名Sync" 方法时在调用线程上同步执行，
 * 否则在后台线程上执行 "动作名" 方法。方法的返回值交给回调。
 */
public final class PluginManager {

    private static final String TAG = "PluginManager";

    /** 消息处理完成的回调。 */
    public interface MsgCallback {
        void onResult(PluginMsg msg, Object result);
    }

    private static Application application;
    private static final Map<String, Module> modules = new LinkedHashMap<String, Module>();
    private static ExecutorService asyncExecutor;

    private PluginManager() {
    }

    static synchronized void init(Application app, Map<String, Module> loaded) {
        application = app;
        modules.clear();
        modules.putAll(loaded);
    }

    public static Application getApplication() {
        return application;
    }

    public static synchronized Map<String, Module> getModules() {
        return Collections.unmodifiableMap(new LinkedHashMap<String, Module>(modules));
    }

    /**
     * 返回包含该类名的模块；没有时返回 null。
     */
    public static synchronized Module findModule(String className) {
        for (Module module : modules.values()) {
            if (module.owns(className)) {
                return module;
            }
        }
        return null;
    }

    /**
     * 把消息发给目标插件的控制器。目标插件未加载或控制器没有对应动作时只记日志，回调不被调用。
     */
    public static void sendMsg(final PluginMsg msg, final MsgCallback callback) {
        Module module;
        synchronized (PluginManager.class) {
            module = modules.get(msg.getPluginName());
        }
        if (module == null) {
            Log.w(TAG, "no plugin for " + msg);
            return;
        }
        final Object controller;
        try {
            controller = module.getController();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create controller of " + module.getName(), e);
            return;
        }
        Method sync = findAction(controller.getClass(), msg.getAction() + "Sync");
        if (sync != null) {
            Object result = invoke(sync, controller, msg);
            if (callback != null) {
                callback.onResult(msg, result);
            }
            return;
        }
        final Method async = findAction(controller.getClass(), msg.getAction());
        if (async == null) {
            Log.w(TAG, "no action for " + msg + " in " + controller.getClass().getName());
            return;
        }
        getAsyncExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object result = invoke(async, controller, msg);
                if (callback != null) {
                    callback.onResult(msg, result);
                }
            }
        });
    }

    private static Method findAction(Class<?> controllerClass, String name) {
        try {
            return controllerClass.getMethod(name, PluginMsg.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Object invoke(Method method, Object controller, PluginMsg msg) {
        try {
            return method.invoke(controller, msg);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "action failed: " + msg, e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "action not accessible: " + msg, e);
        }
        return null;
    }

    private static synchronized ExecutorService getAsyncExecutor() {
        if (asyncExecutor == null) {
            asyncExecutor = Executors.newSingleThreadExecutor();
        }
        return asyncExecutor;
    }
}
