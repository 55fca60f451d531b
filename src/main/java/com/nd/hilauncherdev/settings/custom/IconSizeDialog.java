/*
 * Builds the icon-size dialog from the setting_screen_effects_layout layout. A ChoiceAdapter list
 * offers small, medium and large, with values "0" to "2" under the settings key
 * "settings_app_icon_size_type", and is preselected from selectedType. IconSizeItemClickListener
 * applies the tapped choice through the package fields dialog and context. A custom-size panel
 * with a label and a seekbar for sizes 30 to 60 is also built; it starts invisible unless
 * selectedType is 3. setSelectedType() must be called before createDialog() for the preselection
 * to take effect.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.Preference;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.settings.adapter.ChoiceAdapter;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

/**
 * 
 * 图标大小设置对话框
 * 
 * 
 */
public class IconSizeDialog {
	Context context;

	private ChoiceAdapter adapter;
	/**
	 * Package-visible so the item listener can dismiss the dialog or resize its window.
	 */
	CustomDialog dialog;
	private Preference preference;

	/**
	 * The custom size range runs from 30 to 60, so the seekbar max is 30. IconSizeSeekListener
	 * sets iconSize to minSize plus progress.
	 */
	int minSize = 30;
	int iconSize;
	private int maxSize = 60;
	private SeekBar seekBar;
	TextView sizeText;
	/**
	 * Defaults to 0 until setSelectedType() is called. The value 3 is the only one that shows the
	 * custom-size panel at creation.
	 */
	private int selectedType;

	public IconSizeDialog(Context context, Preference preference) {
		this.context = context;
		this.preference = preference;
	}

	public CustomDialog createDialog(final Preference preference) {
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(R.string.settings_app_icon_size);
		// Read from settings before the seekbar is positioned, so the panel starts at the stored
		// size.
		iconSize = SettingsManager.getInstance().getAppIconSize();

		RelativeLayout container = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.setting_screen_effects_layout, null);

		ListView listView = (ListView) container.findViewById(R.id.setting_screen_effects_layout_listview);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);
		Button button = (Button) container.findViewById(R.id.setting_screen_effects_layout_button);
		button.setOnClickListener(new IconSizeButtonListener(this));

		String nameStr[] = new String[] { context.getResources().getString(R.string.small_icon_size),
				context.getResources().getString(R.string.meduim_icon_size), context.getResources().getString(R.string.large_icon_size) };

		// The value strings equal the list positions 0 to 2 that the item listener switches on.
		String id[] = new String[] { String.valueOf(0), String.valueOf(1), String.valueOf(2) };

		adapter = new ChoiceAdapter(context, nameStr, id, R.layout.setting_screen_effects_item, "settings_app_icon_size_type");
		// Marks the row whose value matches selectedType. A selectedType of 3 matches none of the
		// three values.
		adapter.setSelectedValue(String.valueOf(selectedType));
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		final LinearLayout layout = new LinearLayout(context);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(context, 300), RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params1);
		layout.setPadding(0, 10, 10, 0);
		layout.setOrientation(LinearLayout.VERTICAL);
		// INVISIBLE keeps the panel's space in layout. The item listener makes it VISIBLE when
		// position 3 is tapped.
		if (3 != selectedType) {
			layout.setVisibility(View.INVISIBLE);
		}

		// The listener gets the preference passed to this method, not the one given to the
		// constructor.
		listView.setOnItemClickListener(new IconSizeItemClickListener(this,listView, preference,layout));

		sizeText = new TextView(context);
		sizeText.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins(15, 0, 0, 5);
		sizeText.setLayoutParams(params2);
		layout.addView(sizeText);

		seekBar = (SeekBar) View.inflate(context, R.layout.text_size_set_dialog_seekbar, null);
		seekBar.setMax(maxSize - minSize);
		// The listener is attached before setProgress, so the initial position fills the label. A
		// stored 45 gives progress 15, and the callback sets iconSize back to 30 + 15 = 45.
		// ProgressBar clamps out-of-range progress, so a stored size below 30 becomes progress 0,
		// fires no callback, and leaves iconSize unchanged.
		seekBar.setOnSeekBarChangeListener(new IconSizeSeekListener(this));
		seekBar.setProgress(iconSize - minSize);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(15, 0, 20, 15);
		seekBar.setLayoutParams(layoutParams);
		layout.addView(seekBar);

		LinearLayout bottomLayout = new LinearLayout(getContext());
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomLayoutParams.gravity = Gravity.BOTTOM;
		bottomLayoutParams.weight = (float) 1.0;
		Resources r = getContext().getResources();

		final View.OnClickListener onClickListener_cancel = new IconSizeCancelListener(this);

		Button button1 = new Button(getContext());
		button1.setTextColor(r.getColor(R.color.common_dialog_text_color));
		button1.setBackgroundResource(R.drawable.app_choose_l_btn);
		button1.setHeight(r.getDimensionPixelSize(R.dimen.dialog_bottom_layout_height_40));
		button1.setText(R.string.common_button_cancel);
		button1.setOnClickListener(onClickListener_cancel);
		button1.setLayoutParams(bottomLayoutParams);

		bottomLayout.addView(button1);

		dialogBuilder.setContentView(container);
		// Stored in the package field so the item listener can dismiss it. It is returned unshown.
		dialog = dialogBuilder.create();
		return dialog;
	}

	public int getIconSize() {
		return iconSize;
	}

	public Context getContext() {
		return context;
	}

	public CustomDialog getDialog() {
		return dialog;
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}

	/**
	 * Only acts when ThemeSettings is enabled. The icon cache is cleared when the choice (which ==
	 * 2 means large) differs from LauncherHolder.isLargeIconMode(), so icons are reloaded at the new
	 * size.
	 */
	public void refreshIconCache(Context context, int which) {
		// For example, with the setting enabled and large mode on, which 0 or 1 clears the cache
		// while which 2 leaves it. With the setting disabled nothing happens.
		boolean flag = ThemeSettings.getInstance(context).isEnabled();
		if (flag && which == 2) {
			if (!LauncherHolder.isLargeIconMode())
				LauncherHolder.getIconCache().clearCache();
		} else if (flag && which != 2) {
		    if (LauncherHolder.isLargeIconMode())
				LauncherHolder.getIconCache().clearCache();
		}
	}
}
