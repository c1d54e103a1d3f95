package com.autonavi.plugin;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.autonavi.plugin.core.ctx.Module;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;
import unnamed.JNIContext;
import unnamed.ModuleRegistry;
import unnamed.ServiceRegistry;

/**
 * 插件宿主的 Application。启动时加载随 APK 打包的插件模块（入口类为 "包名.Controller"），
 * 交给 {@link PluginManager}，然后通知子类。它也是应用的模块服务登记处：服务按名字登记，
 * 页面和模块把应用上下文当作 {@link ModuleRegistry} 按名字取服务。
 */
public abstract class HostApplication extends Application implements ServiceRegistry {

    private static final String TAG = "HostApplication";

    /** 随 APK 打包的插件。 */
    private static final String[] BUNDLED_PLUGINS = {
            "com.autonavi.amapauto",
            "com.autonavi.minimap"
    };

    private final Map<String, Object> services = new ConcurrentHashMap<String, Object>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 原生侧上下文在 attach 时就要可用：网络参数和桌面小部件在类加载时就读取它。
        JNIContext.getInstance().init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder2.init(this);
        Map<String, Module> loaded = new LinkedHashMap<String, Module>();
        Throwable lastError = null;
        for (String name : BUNDLED_PLUGINS) {
            try {
                loaded.put(name, new Module(name, Class.forName(name + ".Controller")));
            } catch (ClassNotFoundException e) {
                lastError = e;
                Log.e(TAG, "plugin " + name + " has no entry class", e);
            }
        }
        PluginManager.init(this, loaded);
        if (isDebug()) {
            Log.d(TAG, "modules loaded: " + loaded.keySet());
        }
        if (lastError != null) {
            onPluginsLoadError(lastError, !loaded.isEmpty());
        }
        onModulesLoaded(loaded);
        onHostInitialised(!loaded.isEmpty());
    }

    /**
     * 以 name 登记模块服务，替换同名的旧服务。
     */
    public void registerService(String name, Object service) {
        services.put(name, service);
    }

    /**
     * 以 name 登记的服务；没有时返回 null。
     */
    @Override
    public Object getService(String name) {
        return services.get(name);
    }

    /**
     * 是否调试版本。
     */
    public abstract boolean isDebug();

    /**
     * 校验外部插件文件是否可信。
     */
    public abstract boolean verifyPluginFile(File file);

    /**
     * 校验外部插件 dex 文件是否可信。
     */
    public abstract boolean verifyPluginDexFile(File file);

    /**
     * 宿主初始化完成；success 为 false 表示没有任何插件可用。
     */
    public abstract void onHostInitialised(boolean success);

    /**
     * 插件模块加载完成，键为插件包名。
     */
    public abstract void onModulesLoaded(Map<String, Module> modules);

    /**
     * 有插件加载失败；hostUsable 表示其余插件是否仍然可用。
     */
    public abstract void onPluginsLoadError(Throwable error, boolean hostUsable);
}
