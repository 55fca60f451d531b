package com.nd.hilauncherdev.framework.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags a TagFlowLayout shows, which of them are selected, and the one that always stays
 * selected.
 */
public abstract class TagAdapter<T> {
	private List<T> data;
	Set<Integer> selected = new HashSet<Integer>();
	int fixed = -1;
	TagFlowLayout layout;

	public TagAdapter(List<T> data) {
		this.data = data;
	}

	public abstract View getView(FlowLayout parent, int position, T t);

	public void setSelectedList(Set<Integer> positions) {
		selected = new HashSet<Integer>(positions);
		changed();
	}

	/** The tag at this position cannot be unselected. */
	public void setFixedList(int position) {
		fixed = position;
	}

	public void setTagDataAdapter(List<T> data) {
		this.data = data;
		changed();
	}

	/** The tag's position, -1 when it is not listed. */
	public int getPosition(T t) {
		return data.indexOf(t);
	}

	int getCount() {
		return data.size();
	}

	T getItem(int position) {
		return data.get(position);
	}

	private void changed() {
		if (layout != null) {
			layout.rebuild();
		}
	}
}
