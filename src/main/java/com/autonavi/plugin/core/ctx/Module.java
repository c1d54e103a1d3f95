package com.autonavi.plugin.core.ctx;

import android.util.Log;

/**
 * 宿主加载的一个插件模块。模块以包名标识，入口是该包下的 Controller 类；
 * 控制器在第一次使用时才创建（创建时会做该插件的初始化）。
 */
public class Module {

    private static final String TAG = "PluginModule";

    private final String name;
    private final Class<?> controllerClass;
    private Object controller;

    public Module(String name, Class<?> controllerClass) {
        this.name = name;
        this.controllerClass = controllerClass;
    }

    public String getName() {
        return name;
    }

    /**
     * 返回插件的控制器，第一次调用时用无参构造器创建。
     */
    public synchronized Object getController() throws ReflectiveOperationException {
        if (controller == null) {
            Log.d(TAG, "create controller of " + name);
            controller = controllerClass.getConstructor().newInstance();
        }
        return controller;
    }

    /**
     * 类名落在本模块包下时返回 true。
     */
    public boolean owns(String className) {
        return className.startsWith(name + ".");
    }

    @Override
    public String toString() {
        return "Module{" + name + "}";
    }
}
