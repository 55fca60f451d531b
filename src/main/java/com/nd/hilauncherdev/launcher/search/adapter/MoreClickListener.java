package com.nd.hilauncherdev.launcher.search.adapter;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;

/**
 * "More" under the guessed results: hands over to the adapter's action listener.
 */
class MoreClickListener implements MaterialEffectsListener {
	final SearchResultAdapter adapter;

	MoreClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onEffectClick() {
		if (adapter.actionListener != null) {
			adapter.actionListener.onShowMore();
		}
	}
}
