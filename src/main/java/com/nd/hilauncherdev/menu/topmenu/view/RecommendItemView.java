package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.menu.topmenu.item.TopMenuItemBinder;

/**
 * One of the content kinds a top menu row can show; its binder fills it.
 */
public class RecommendItemView extends FrameLayout {
	protected ListViewItemView listItemView;

	public RecommendItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListItemView(ListViewItemView listItemView) {
		this.listItemView = listItemView;
	}

	public void bindData(TopMenuItemBinder binder) {
		binder.bind(this, listItemView);
	}
}
