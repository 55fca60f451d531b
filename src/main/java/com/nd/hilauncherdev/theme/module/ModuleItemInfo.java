package com.nd.hilauncherdev.theme.module;

import com.nd.hilauncherdev.theme.data.ThemeBean;

/**
 * A module installed in MODULE_DIR/&lt;key, '@' as '/'&gt;/&lt;id, ' ' as '_'&gt;/, described by the
 * theme.properties there.
 */
public class ModuleItemInfo extends ThemeBean {
	public ModuleItemInfo(String id, String dir) {
		super(id, 0, dir);
	}
}
