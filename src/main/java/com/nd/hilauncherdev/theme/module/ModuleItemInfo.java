package com.nd.hilauncherdev.theme.module;

import com.nd.hilauncherdev.theme.data.ThemeBean;

/**
 * A module installed in MODULE_DIR/&lt;key, '@' as '/'&gt;/&lt;id, ' ' as '_'&gt;/, described by the
 * theme.properties there; the built-in default of a key has id "0" and no dir.
 */
public class ModuleItemInfo extends ThemeBean {
	private String moduleKey;

	public ModuleItemInfo() {
		super(null, 0, null);
	}

	public ModuleItemInfo(String id, String dir) {
		super(id, 0, dir);
	}

	public void setId(String id) {
		this.id = id;
	}

	/** The kind of module, e.g. "icons", "weather" or "widget@sms". */
	public String getModuleKey() {
		return moduleKey;
	}

	public void setModuleKey(String moduleKey) {
		this.moduleKey = moduleKey;
	}
}
