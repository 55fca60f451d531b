package com.nd.hilauncherdev.theme.module;

/**
 * Module keys and the folders of MODULE_DIR that hold each kind of module.
 */
public class ModuleTypeHelper {

	/** The folder under MODULE_DIR of a key: "widget@sms" is "widget/sms". */
	public static String toModuleType(String moduleKey) {
		return moduleKey.replace("@", "/");
	}
}
