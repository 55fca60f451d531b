/*
 * Builds an AlertDialog from a list of SelectableItems and hands the chosen ones to Callback. show
 * copies names and checked flags into arrays. In multiple mode a tap changes only the array, and
 * OK writes the flags back to the items and passes the checked ones. In single mode a tap closes
 * the dialog and passes the tapped item alone, leaving every item's checked flag as it was. The
 * two pickers build single-choice lists, of percent steps or of the modes from PatternManager, and
 * call show.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices in a dialog: one choice (picked on tap) or several (confirmed with OK).
 */
public class ItemPickerDialog {

	/** Gets the checked items once the user has chosen. */
	public interface Callback {
		/**
		 * In multiple mode the list can be empty when nothing is ticked; in single mode it always
		 * holds exactly one item.
		 */
		void onPicked(List<SelectableItem> checked);
	}

	public static void show(Context context, int titleId, final List<SelectableItem> items, boolean multiple,
			final Callback callback) {
		String[] names = new String[items.size()];
		final boolean[] checked = new boolean[items.size()];
		// The first item already checked starts marked in single mode; -1 marks none. For example,
		// flags false, true, true give 1.
		int selected = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = items.get(i).name;
			checked[i] = items.get(i).checked;
			if (checked[i] && selected < 0) selected = i;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleId);
		if (multiple) {
			builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					// Only the local array changes, so Cancel, whose listener is null, closes the
					// dialog with the items untouched.
					checked[which] = isChecked;
				}
			}).setPositiveButton(R.string.common_button_confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					List<SelectableItem> result = new ArrayList<SelectableItem>();
					for (int i = 0; i < checked.length; i++) {
						// Every item's flag is written back, so untick clears it, and the result
						// keeps list order.
						items.get(i).checked = checked[i];
						if (checked[i]) result.add(items.get(i));
					}
					callback.onPicked(result);
				}
			}).setNegativeButton(R.string.common_button_cancel, null);
		} else {
			builder.setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					List<SelectableItem> result = new ArrayList<SelectableItem>();
					result.add(items.get(which));
					// A single-choice list does not close itself on a tap, so it is dismissed here
					// before the callback runs.
					dialog.dismiss();
					callback.onPicked(result);
				}
			});
		}
		builder.show();
	}

	/** 5% to 95% in steps of 5; the item's value is the number. */
	public static void showPercentPicker(Context context, int current, Callback callback) {
		List<SelectableItem> items = new ArrayList<SelectableItem>();
		// p runs 5, 10, … 95, giving 19 items; a current value outside these steps checks none, so
		// nothing starts marked.
		for (int p = 5; p < 100; p += 5) {
			SelectableItem si = new SelectableItem();
			si.name = p + "%";
			si.value = String.valueOf(p);
			si.checked = p == current;
			items.add(si);
		}
		show(context, R.string.mybattery_power_setting_lowhit_title, items, false, callback);
	}

	/** The power modes; the item's value is the mode id. */
	public static void showModePicker(Context context, int currentId, Callback callback) {
		List<SelectableItem> items = new ArrayList<SelectableItem>();
		for (Object o : PatternManager.getInstance(context).getPatterns()) {
			// getPatterns returns a raw List, hence the cast.
			Pattern p = (Pattern) o;
			SelectableItem si = new SelectableItem();
			si.name = p.locName;
			si.value = String.valueOf(p.id);
			si.checked = p.id == currentId;
			items.add(si);
		}
		show(context, R.string.mybattery_mode_picker_title, items, false, callback);
	}
}
