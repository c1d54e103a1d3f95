/*
 * Holds one eagerly created, process-wide ConfigManager that stores the ProjectInteractionImpl
 * handed in by setInteractionImpl. getProjectInteractionImpl returns null until a non-null value
 * has been set.
 */
package com.autonavi.amapauto.adapter.internal.config;

import com.autonavi.core.utils.Logger;

import unnamed.ProjectInteractionImpl;

public class ConfigManager {

    /**
     * 单例引用
     */
    private static ConfigManager sConfigManager = new ConfigManager();

    /**
     * 项目方接口代理
     */
    private ProjectInteractionImpl impl = null;

	/**
     * 私有构造器
     */
    private ConfigManager() {
    }

    /**
     * 获得实例
     * @return 单例对象
     */
    public static ConfigManager getInstance() {
        return sConfigManager;
    }


    /**
     * 获得项目方接口代理
     * @return ProjectInteractionImpl
     */
    public ProjectInteractionImpl getProjectInteractionImpl() {
        return impl;
    }

    /**
     * A null argument is logged and ignored, so once a value is set it can be replaced but never
     * cleared back to null.
     */
    public void setInteractionImpl(ProjectInteractionImpl impl) {
        if (impl == null) {
            Logger.logDebug("ConfigManager", "setInteractionImpl(). null");
            return;
        }
        this.impl = impl;
    }


}
