package com.nd.hilauncherdev.dynamic;

/**
 * The plugin activity a loader screen hosts: its class and the instance made from it.
 */
public class PluginActivityProxy {

    private Class pluginClass;
    private Object pluginInstance;

    public void setPluginClass(Class pluginClass) {
        this.pluginClass = pluginClass;
    }

    public void setPluginInstance(Object pluginInstance) {
        this.pluginInstance = pluginInstance;
    }

    public Class getPluginClass() {
        return pluginClass;
    }

    public Object getPluginInstance() {
        return pluginInstance;
    }
}
