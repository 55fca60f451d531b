package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nd.hilauncherdev.menu.topmenu.adapter.TopMenuContentAdapter;

import java.util.List;

/**
 * The top menu's list of rows. While it scrolls, a lifted finger does not count as a tap on a row.
 */
public class TopMenuContentLayout extends ListView implements AbsListView.OnScrollListener {
	private final TopMenuContentAdapter adapter;
	private boolean scrolling;

	public TopMenuContentLayout(Context context, TopMenuMainLayout mainLayout) {
		super(context);
		adapter = new TopMenuContentAdapter(context, mainLayout, this);
		setAdapter(adapter);
		setOnScrollListener(this);
	}

	public boolean isScrolling() {
		return scrolling;
	}

	/** The rows, as TopMenuItemBinders. */
	public void setItems(List items) {
		adapter.updateItems(items);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		scrolling = scrollState != SCROLL_STATE_IDLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
