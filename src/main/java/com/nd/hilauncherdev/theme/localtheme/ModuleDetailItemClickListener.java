package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a preview hides the bars, or brings them back.
 */
class ModuleDetailItemClickListener implements AdapterView.OnItemClickListener {
	final LocalModuleDetailActivity activity;

	ModuleDetailItemClickListener(LocalModuleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.toggleBars();
	}
}
