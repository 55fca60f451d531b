/*
 * Listener for a button of the old-theme import prompt: if the checkbox in the dialog's inflated
 * view is ticked, it turns off the import prompt in ThemeSettings.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

class CheckboxClickListener implements DialogInterface.OnClickListener {
	final ImportHandler owner;
	final View view;
	
	CheckboxClickListener(ImportHandler owner, View view) {
		super();
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The view is the one ImportHandler inflated for this dialog, so the checkbox id must
		// exist in that layout.
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox_alert);
		if (checkbox.isChecked()) {
			ThemeSettings tm = ThemeSettings.getInstance(owner.owner.context);
			// When the box is unticked, the setting is left as it was.
			tm.setImportPromptEnabled(false);
		}
	}
}
