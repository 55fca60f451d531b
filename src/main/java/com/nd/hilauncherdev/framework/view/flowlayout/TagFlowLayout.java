/*
 * Shows one view per adapter item and keeps the selection in the adapter's set. rebuild recreates
 * every tag view with its position as tag and its selected state from that set, and the adapter
 * calls rebuild whenever its data or selection is replaced. setAdapter must come before
 * setSelectedList, which forwards to the adapter.
 */
package com.nd.hilauncherdev.framework.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Tags in flowing lines; a tap selects or unselects a tag (the fixed one stays selected) and tells
 * the listener the tag and the new selection.
 */
public class TagFlowLayout extends FlowLayout implements View.OnClickListener {
	private TagAdapter adapter;
	private OnSelectListener listener;

	public interface OnSelectListener {
		void onSelected(Set<Integer> selectPosSet);

		void onTagClicked(String tag);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(TagAdapter adapter) {
		this.adapter = adapter;
		adapter.layout = this;
		rebuild();
	}

	public void setSelectedList(Set<Integer> positions) {
		adapter.setSelectedList(positions);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	void rebuild() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tag = adapter.getView(this, i, adapter.getItem(i));
			tag.setTag(i);
			tag.setSelected(adapter.selected.contains(i));
			tag.setOnClickListener(this);
			addView(tag);
		}
	}

	@Override
	public void onClick(View v) {
		Integer position = (Integer) v.getTag();
		if (position != adapter.fixed) {
			// remove returns false when the position was not selected, so it is added instead; the
			// fixed position never changes on a tap, but the tap is still reported.
			if (!adapter.selected.remove(position)) {
				adapter.selected.add(position);
			}
			v.setSelected(adapter.selected.contains(position));
		}
		if (listener != null) {
			listener.onTagClicked(String.valueOf(adapter.getItem(position)));
			// The listener gets a copy, so changing it leaves the adapter's selection as it is.
			listener.onSelected(new HashSet<Integer>(adapter.selected));
		}
	}
}
