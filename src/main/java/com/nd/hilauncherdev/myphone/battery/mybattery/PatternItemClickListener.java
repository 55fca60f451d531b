/*
 * On a tap on a setting row, builds the values that setting's type allows and shows them in a
 * picker. The picked value is written into the PowerModeItem, and the list is redrawn.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.AdapterView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.data.PowerModeItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A setting of a mode being edited: picks its value (keep current, or the values its type
 * allows: brightness auto/10%-100%, a timeout, ringer silent/10%-100%, or off/on).
 */
class PatternItemClickListener implements AdapterView.OnItemClickListener {

	final BatteryPatternActivity activity;

	PatternItemClickListener(BatteryPatternActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
		final PowerModeItem item = (PowerModeItem) parent.getAdapter().getItem(position);
		// The top value depends on the type: brightness 10, screen timeout 6, ringer volume 100,
		// and any other type 1.
		int max = item.type == PowerModeItem.TYPE_BRIGHTNESS ? 10 : item.type == PowerModeItem.TYPE_SCREEN_TIMEOUT ? 6
				: item.type == PowerModeItem.TYPE_RINGER_VOLUME ? 100 : 1;
		int step = item.type == PowerModeItem.TYPE_RINGER_VOLUME ? 10 : 1;
		List<SelectableItem> choices = new ArrayList<SelectableItem>();
		// v starts at -1 (keep current), jumps to 0, then adds the step. Ringer gives -1, 0, 10 …
		// 100, which is 12 choices. Brightness gives -1 and 0 … 10, also 12. Timeout gives -1 … 6,
		// which is 8. Any other type gives -1, 0, 1.
		for (int v = -1; v <= max; v = v < 0 ? 0 : v + step) {
			SelectableItem si = new SelectableItem();
			si.name = item.getValueText(activity, v);
			si.value = String.valueOf(v);
			// The current value is pre-checked. If item.value is not among the choices, none is
			// checked.
			si.checked = v == item.value;
			choices.add(si);
		}
		ItemPickerDialog.show(activity, R.string.mybattery_mode_picker_title, choices, false, new ItemPickerDialog.Callback() {
			public void onPicked(List<SelectableItem> checked) {
				// Only the first checked entry is used. Its value is the string built from v
				// above, so it parses back to that number.
				item.value = Integer.parseInt(checked.get(0).value);
				((PatternAdapter) parent.getAdapter()).notifyDataSetChanged();
			}
		});
	}
}
