/*
 * Keeps the module detail activity's current preview index and its page indicator in step with the
 * gallery's selection.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

/**
 * The preview shown is remembered and its dot lit.
 */
class ModuleDetailItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final LocalModuleDetailActivity activity;

	ModuleDetailItemSelectedListener(LocalModuleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Both take the gallery position unchanged, so the indicator's pages must follow the
		// adapter's preview order.
		activity.currentIndex = position;
		activity.pageControl.setCurrentPage(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
