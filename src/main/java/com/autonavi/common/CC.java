package com.autonavi.common;

import android.app.Activity;
import android.app.Application;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.plugin.PluginManager;
import com.autonavi.service.api.Account;
import com.autonavi.service.api.Locator;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.FragmentContainerManager;
import unnamed.ModuleRegistry;

/**
 * 页面与模块共用的入口：应用上下文、承载页面的 Activity、网络状态，以及进程内的共享对象（{@link Ext}）。
 */
public final class CC {

    /** 由 {@link #startTask} 打开、等待 {@link #completeTask} 的页面任务的回调。 */
    private static Callback<Boolean> pendingTask;

    private CC() {
    }

    public static Application getApplication() {
        return PluginManager.getApplication();
    }

    /**
     * 账号服务（"account_service"）；应用还没有登记时为 null。
     */
    public static Account getAccount() {
        return (Account) getService("account_service");
    }

    /** 应用以 name 登记的服务；没有时返回 null。 */
    private static Object getService(String name) {
        Application app = getApplication();
        return app instanceof ModuleRegistry ? ((ModuleRegistry) app).getService(name) : null;
    }

    /**
     * 承载页面栈的 Activity；还没有时为 null。
     */
    public static Activity getTopActivity() {
        return FragmentContainerManager.getInstance().activity;
    }

    /**
     * 打开页面放到页面栈顶。
     */
    public static NodeFragment startFragment(Class<? extends NodeFragment> page) {
        return startFragment(page, null);
    }

    public static NodeFragment startFragment(Class<? extends NodeFragment> page, NodeFragmentBundle bundle) {
        return FragmentContainerManager.getInstance().open(page, bundle, -1);
    }

    /**
     * 页面栈顶的页面，是较早的页面（map.fragmentcontainer.NodeFragment）时；否则或没有页面时为 null。
     */
    public static com.autonavi.map.fragmentcontainer.NodeFragment getLastFragment() {
        NodeFragment top = FragmentContainerManager.getInstance().getCurrentFragment();
        return top instanceof com.autonavi.map.fragmentcontainer.NodeFragment
                ? (com.autonavi.map.fragmentcontainer.NodeFragment) top : null;
    }

    /**
     * Shows the image at the url in the view, made into a drawable by the factory; the view shows
     * the placeholder (defaultRes) until the image has loaded, and keeps it when loading fails.
     */
    public static void bind(final android.widget.ImageView imageView, final String url,
            final com.autonavi.common.impl.RoundDrawableFactory factory, int defaultRes) {
        imageView.setImageResource(defaultRes);
        imageView.setTag(url);
        unnamed.ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final android.graphics.Bitmap bitmap;
                java.io.InputStream in = null;
                try {
                    java.net.URLConnection connection = new java.net.URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    in = connection.getInputStream();
                    bitmap = android.graphics.BitmapFactory.decodeStream(in);
                } catch (java.io.IOException e) {
                    return;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (java.io.IOException ignored) {
                        }
                    }
                }
                if (bitmap == null) {
                    return;
                }
                unnamed.ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been given another url meanwhile.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageDrawable(factory.create(imageView.getResources(), bitmap));
                        }
                    }
                });
            }
        });
    }

    /**
     * 打开 builder 描述的提示对话框页面。
     */
    public static NodeFragment startAlertDialogFragment(
            com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment.Builder builder) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("builder", builder);
        return startFragment(com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment.class, bundle);
    }

    /**
     * 打开页面并关闭原来的栈顶页面。
     */
    public static NodeFragment replaceFragment(Class<? extends NodeFragment> page, NodeFragmentBundle bundle) {
        FragmentContainerManager manager = FragmentContainerManager.getInstance();
        return manager.replace(manager.getCurrentFragment(), page, bundle, -1);
    }

    /**
     * 当前显示的是不是根页面（页面栈里只有它）。
     */
    /** The latest position of the car; null when the locator is not registered or has no fix. */
    public static GeoPoint getLatestPosition() {
        Locator locator = Ext.getLocator();
        return locator == null ? null : locator.getLatestPosition();
    }

    /**
     * The latest position if it was fixed within the last maxAgeSeconds seconds, else null.
     */
    public static GeoPoint getLatestPosition(int maxAgeSeconds) {
        Locator locator = Ext.getLocator();
        if (locator == null) {
            return null;
        }
        long tick = locator.getTickTime();
        if (tick <= 0 || System.currentTimeMillis() - tick > maxAgeSeconds * 1000L) {
            return null;
        }
        return locator.getLatestPosition();
    }

    public static boolean isDefaultFragment() {
        return FragmentContainerManager.getInstance().fragmentStack.size() <= 1;
    }

    /** Sends the request that param describes (its @URLBuilder.Path) by GET; the answer goes to callback. */
    public static Callback.Cancelable get(Callback<?> callback, com.autonavi.common.sdk.http.app.builder.ParamEntity param) {
        return com.autonavi.common.sdk.http.HttpRequestRunner.request(callback, param, false);
    }

    /** Sends the request that param describes (its @URLBuilder.Path) by POST; the answer goes to callback. */
    public static Callback.Cancelable post(Callback<?> callback, com.autonavi.common.sdk.http.app.builder.ParamEntity param) {
        return com.autonavi.common.sdk.http.HttpRequestRunner.request(callback, param, true);
    }

    /** Same as get(callback, param); the requests run in one queue, so the priority does not reorder them. */
    public static Callback.Cancelable get(Callback<?> callback, com.autonavi.common.sdk.http.app.builder.ParamEntity param,
                                          com.autonavi.auto.task.pool.AutoPriority priority) {
        return get(callback, param);
    }

    /** Same as get(callback, url); the requests run in one queue, so the priority does not reorder them. */
    public static Callback.Cancelable get(Callback<?> callback, String url, com.autonavi.auto.task.pool.AutoPriority priority) {
        return get(callback, url);
    }

    /** GET of a ready url; the answer goes to callback. */
    public static Callback.Cancelable get(Callback<?> callback, String url) {
        return com.autonavi.common.sdk.http.HttpRequestRunner.request(callback, url, null, false);
    }

    /** POST of params (a null key carries a raw body) to url; the answer goes to callback. */
    public static Callback.Cancelable post(Callback<?> callback, String url, Map<String, Object> params) {
        return com.autonavi.common.sdk.http.HttpRequestRunner.request(callback, url, params, true);
    }

    public static boolean isInternetConnected() {
        return AppContextHolder2.isInternetConnected();
    }

    /**
     * 名为 name 的键值存储区（见 {@link KeyValueStorage}）。
     */
    public static KeyValueStorage.WebStorage getWebStorage(String name) {
        return KeyValueStorage.getWebStorage(getApplication(), name);
    }

    /**
     * 打开页面执行一项任务（例如登录）；页面完成任务时调用 {@link #completeTask}，结果交给 callback。
     * 同一时间只等待一项任务，新任务替换未完成的旧任务。
     */
    public static void startTask(Class<? extends NodeFragment> page, Callback<Boolean> callback) {
        synchronized (CC.class) {
            pendingTask = callback;
        }
        FragmentContainerManager.getInstance().open(page, null, -1);
    }

    /**
     * 结束 {@link #startTask} 打开的任务，把结果交给它的回调。没有等待中的任务时什么也不做。
     */
    public static void completeTask(boolean result) {
        Callback<Boolean> callback;
        synchronized (CC.class) {
            callback = pendingTask;
            pendingTask = null;
        }
        if (callback != null) {
            callback.callback(result);
        }
    }

    /**
     * 进程内共享的对象：按键存放的内存缓存，以及当前使用的离线 POI 引擎。
     */
    public static final class Ext {

        private static final Map<String, Object> MEM_CACHE = new HashMap<String, Object>();
        private static volatile IOfflinePoiEngine offlinePoiEngine;

        private Ext() {
        }

        public static void putMemCache(String key, Object value) {
            synchronized (MEM_CACHE) {
                MEM_CACHE.put(key, value);
            }
        }

        /**
         * 以 key 缓存的对象；没有时返回 null。
         */
        public static Object getMemCache(String key) {
            synchronized (MEM_CACHE) {
                return MEM_CACHE.get(key);
            }
        }

        /**
         * 登记当前使用的离线 POI 引擎；传 null 表示引擎已关闭。
         */
        public static void setOfflinePoiEngine(IOfflinePoiEngine engine) {
            offlinePoiEngine = engine;
        }

        public static IOfflinePoiEngine getOfflinePoiEngine() {
            return offlinePoiEngine;
        }

        /**
         * 定位服务（"locator_service"）；应用还没有登记时为 null。
         */
        public static Locator getLocator() {
            return (Locator) getService("locator_service");
        }
    }
}
