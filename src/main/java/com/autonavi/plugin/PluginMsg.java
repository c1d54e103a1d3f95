package com.autonavi.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * 发给插件控制器的消息：目标插件的包名、动作名，以及按键存放的参数。
 */
public class PluginMsg {

    private final String pluginName;
    private final String action;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public PluginMsg(String pluginName, String action) {
        this.pluginName = pluginName;
        this.action = action;
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getAction() {
        return action;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public Object get(String key) {
        return params.get(key);
    }

    @Override
    public String toString() {
        return "PluginMsg{" + pluginName + "/" + action + ", " + params + "}";
    }
}
