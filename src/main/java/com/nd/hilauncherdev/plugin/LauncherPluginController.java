package com.nd.hilauncherdev.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the class loaders of plugins loaded into the launcher while it is in front; the launcher
 * releases them on every pause.
 */
public class LauncherPluginController {

	private final Map<String, ClassLoader> pluginLoaders = new HashMap<String, ClassLoader>();

	public void release() {
		pluginLoaders.clear();
	}
}
