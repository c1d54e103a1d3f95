package com.autonavi.plugin.core.ctx;

import android.content.Context;

import com.autonavi.plugin.PluginManager;

/**
 * 插件的运行上下文。插件与宿主同在一个 APK 里，共用宿主的 Application 作为上下文。
 */
public class Plugin {

    private final Module module;

    private Plugin(Module module) {
        this.module = module;
    }

    /**
     * 返回对象所属的插件：按对象的类名找到包含它的模块；没有模块包含它时归宿主所有（模块为 null）。
     */
    public static Plugin getPlugin(Object owner) {
        Class<?> cls = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        return new Plugin(PluginManager.findModule(cls.getName()));
    }

    public Module getModule() {
        return module;
    }

    public Context getContext() {
        return PluginManager.getApplication();
    }
}
