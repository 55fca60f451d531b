/*
 * Builds a vertical column with a row of equal-width titles above a FrameLayout that stacks the
 * pages. setPages rebuilds both and shows page 0. A title tap calls setCurentViewIndex, which
 * leaves only that page VISIBLE and bolds and selects its title, then tells the listener. The
 * shown page is not kept in a field: getCurrentViewIndex reads it back from the pages' visibility.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the battery screen holding two pages, with a title for each above them; tapping a
 * title shows its page.
 */
public class MyBatteryFrameView extends FrameLayout {

	/** Told which page is shown after the user switches. */
	public interface OnSwitchListener {
		void onSwitch(int index);
	}

	private final LinearLayout titles;
	private final FrameLayout pages;
	private OnSwitchListener listener;

	public MyBatteryFrameView(Context context) {
		super(context);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		titles = new LinearLayout(context);
		pages = new FrameLayout(context);
		column.addView(titles, new LinearLayout.LayoutParams(-1, -2));
		// Height 0 with weight 1 lets the pages take whatever height the title row leaves.
		column.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
		addView(column, new LayoutParams(-1, -1));
	}

	public static MyBatteryFrameView create(Context context, LayoutInflater inflater) {
		return new MyBatteryFrameView(context);
	}

	/**
	 * names needs at least views.length entries, and names[i] titles views[i].
	 */
	public void setPages(String[] names, View[] views) {
		titles.removeAllViews();
		pages.removeAllViews();
		for (int i = 0; i < views.length; i++) {
			// A final copy lets each title's listener keep its own index.
			final int index = i;
			TextView title = new TextView(getContext());
			title.setText(names[i]);
			title.setGravity(Gravity.CENTER);
			// setPadding takes pixels, not dp.
			title.setPadding(0, 12, 0, 12);
			title.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setCurentViewIndex(index);
					if (listener != null) listener.onSwitch(index);
				}
			});
			// Width 0 with weight 1 gives every title the same share of the row.
			titles.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
			pages.addView(views[i], new LayoutParams(-1, -1));
		}
		// The listener is not told about this initial choice; only a tap reaches it.
		setCurentViewIndex(0);
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	/**
	 * An index outside the pages hides every page. Each title must be a TextView at the same
	 * position as its page.
	 */
	public void setCurentViewIndex(int index) {
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
			TextView title = (TextView) titles.getChildAt(i);
			title.setSelected(i == index);
			title.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
		}
	}

	public int getCurrentViewIndex() {
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i).getVisibility() == VISIBLE) return i;
		}
		// Also the answer when no page is visible or there are no pages.
		return 0;
	}

	/** From Android 4.4 the status bar may lie over the screen; keep the pages clear of it. */
	public void adaptToKitKat() {
		setFitsSystemWindows(true);
	}
}
