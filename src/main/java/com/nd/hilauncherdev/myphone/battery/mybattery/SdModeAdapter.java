/*
 * Each row shows a mode from the battery screen's sdModeItems, read on every call, so the screen's
 * list must be updated before notifyDataSetChanged. Tapping the radio applies the mode through
 * PatternManager. The button opens BatteryPatternActivity with the Pattern and an edit or look
 * status chosen by the mode's editable flag.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

/**
 * The power modes: the one in use is marked; tapping a mode applies it, its button opens it
 * (to edit, or to look at when it is fixed).
 */
class SdModeAdapter extends BaseAdapter {

	final MyBatteryActivity activity;

	SdModeAdapter(Context context) {
		// The context must be a MyBatteryActivity; any other context throws ClassCastException.
		activity = (MyBatteryActivity) context;
	}

	public int getCount() {
		return activity.sdModeItems.size();
	}

	public Object getItem(int position) {
		return activity.sdModeItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final Pattern pattern = (Pattern) getItem(position);
		LinearLayout row = new LinearLayout(activity);
		RadioButton check = new RadioButton(activity);
		// The name goes on the first line and extra on the second. A null extra leaves the second
		// line empty.
		check.setText(pattern.locName + "\n" + (pattern.extra == null ? "" : pattern.extra));
		// The mark comes from isCurrentUsing when the row is built, so the marks on other rows
		// change only when the list is rebuilt.
		check.setChecked(pattern.isCurrentUsing);
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PatternManager.getInstance(activity).applyPattern(pattern.id);
			}
		});
		// Width 0 with weight 1 gives the radio all the spare width and leaves the button at its
		// own size.
		row.addView(check, new LinearLayout.LayoutParams(0, -2, 1));
		Button open = new Button(activity);
		open.setText(pattern.editable ? R.string.mybattery_bs_mode_edit_text : R.string.mybattery_bs_mode_look_text);
		open.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button's label and the status sent use the same editable flag, so a fixed
				// mode always opens for looking only.
				activity.startActivity(new Intent(activity, BatteryPatternActivity.class)
						.putExtra(BatteryPatternActivity.EXTRA_STATUS,
								pattern.editable ? BatteryPatternActivity.STATUS_EDIT : BatteryPatternActivity.STATUS_LOOK)
						.putExtra(BatteryPatternActivity.EXTRA_PATTERN, pattern));
			}
		});
		row.addView(open);
		return row;
	}
}
