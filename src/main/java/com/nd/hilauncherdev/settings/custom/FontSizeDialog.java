/*
 * Builds the app-name font-size dialog in code. A label shows the size, a SeekBar covers sizes 10
 * to 80, and a row of confirm, cancel and default buttons sits below. FontSizeSeekListener turns
 * seekbar progress into textSize and the label text. FontSizeResetListener moves the seekbar to
 * the default size. The confirm listener is given this object and the preference, and can read the
 * chosen value through getTextSize(). createDialog() must run before getDialog(), seekBar or
 * sizeText are used.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.Preference;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * 
 * 字体设置对话框
 * 
 * 
 */
public class FontSizeDialog {
	Context context;
	private CustomDialog dialog;
	private Preference preference;

	/**
	 * Lower bound of the size range. The seek and reset listeners read it to convert between size
	 * and progress, so progress always equals textSize - minSize.
	 */
	int minSize = 10;
	/**
	 * Current size in the dialog. It is loaded from settings in createDialog() and then rewritten
	 * by FontSizeSeekListener on every progress change.
	 */
	int textSize;
	/**
	 * Upper bound, so the seekbar max is 80 - 10 = 70 steps.
	 */
	private int maxSize = 80;
	SeekBar seekBar;
	TextView sizeText;

	public FontSizeDialog(Context context) {
		this.context = context;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}

	public CustomDialog getDialog() {
		return dialog;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Builds a new view tree on each call, stores the preference and dialog, and returns the
	 * dialog without showing it.
	 */
	public CustomDialog createDialog(final Preference preference) {
		this.preference = preference;
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(R.string.settings_font_app_name_size);
		// Loaded before the label and seekbar are built, so both start at the stored size.
		textSize = SettingsManager.getInstance().getTextSize();

		RelativeLayout dialogLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialogLayout.setLayoutParams(dialogLayoutParams);

		LinearLayout container = new LinearLayout(getContext());
		// Container width is fixed at 300dp, converted to pixels; its height wraps the label and
		// seekbar.
		ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(DisplayUtils.dipToPx(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(containerParams);
		container.setPadding(0, 10, 10, 0);
		container.setOrientation(LinearLayout.VERTICAL);

		sizeText = new TextView(getContext());
		sizeText.setTextColor(Color.BLACK);
		// Initial label without any default marker. It is only left as-is when setProgress below
		// fires no callback.
		sizeText.setText(textSize + "");
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(15, 0, 0, 5);
		sizeText.setLayoutParams(textParams);
		container.addView(sizeText);

		seekBar = (SeekBar) View.inflate(context, R.layout.text_size_set_dialog_seekbar, null);
		seekBar.setMax(maxSize - minSize);
		// The listener is attached before setProgress so that the initial position formats the
		// label. For example, a stored 18 gives progress 8, and the callback sets textSize to 10 +
		// 8 = 18. A stored 10 gives progress 0, which equals the starting progress, so no callback
		// runs and the label stays "10".
		seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
		seekBar.setProgress(textSize - minSize);
		LinearLayout.LayoutParams sbLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sbLayoutParams.setMargins(15, 0, 20, 15);
		seekBar.setLayoutParams(sbLayoutParams);
		container.addView(seekBar);

		LinearLayout bottomLayout = new LinearLayout(getContext());
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomLayoutParams.gravity = Gravity.BOTTOM;
		// One params object with weight 1 is shared by the three buttons, so they split the row
		// evenly.
		bottomLayoutParams.weight = (float) 1.0;
		Resources r = getContext().getResources();

		final View.OnClickListener onClickListener_confirm = new FontSizeConfirmListener(this, preference);

		final View.OnClickListener onClickListener_cancel = new FontSizeCancelListener(this);

		final View.OnClickListener resetListener = new FontSizeResetListener(this);

		Button button = new Button(getContext());
		button.setTextColor(r.getColor(R.color.common_dialog_text_color_selector));
		button.setBackgroundResource(R.drawable.app_choose_l_btn);
		button.setHeight(r.getDimensionPixelSize(R.dimen.dialog_bottom_layout_height_40));
		button.setText(R.string.common_button_confirm);
		button.setOnClickListener(onClickListener_confirm);
		button.setLayoutParams(bottomLayoutParams);

		Button button1 = new Button(getContext());
		button1.setTextColor(r.getColor(R.color.common_dialog_text_color_selector));
		button1.setBackgroundResource(R.drawable.app_choose_l_btn);
		button1.setHeight(r.getDimensionPixelSize(R.dimen.dialog_bottom_layout_height_40));
		button1.setText(R.string.common_button_cancel);
		button1.setOnClickListener(onClickListener_cancel);
		button1.setLayoutParams(bottomLayoutParams);

		Button button2 = new Button(getContext());
		button2.setTextColor(r.getColor(R.color.common_dialog_text_color_selector));
		button2.setBackgroundResource(R.drawable.app_choose_l_btn);
		button2.setHeight(r.getDimensionPixelSize(R.dimen.dialog_bottom_layout_height_40));
		button2.setText(R.string.common_button_default);
		button2.setOnClickListener(resetListener);
		button2.setLayoutParams(bottomLayoutParams);

		// On SDK 14 and above, the row reads cancel, default, confirm from left to right. Below 14
		// it reads confirm, cancel, default.
		if (NetworkUtils.getSdkVersion() >= 14) {
			button.setText(R.string.common_button_cancel);
			button.setOnClickListener(onClickListener_cancel);

			button1.setText(R.string.common_button_default);
			button1.setOnClickListener(resetListener);

			button2.setText(R.string.common_button_confirm);
			button2.setOnClickListener(onClickListener_confirm);
		}
		bottomLayout.addView(button);
		bottomLayout.addView(button1);
		bottomLayout.addView(button2);
		// This explicit id lets the ABOVE rule below anchor the content block to the button row.
		bottomLayout.setId(1);

		RelativeLayout.LayoutParams internalLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		internalLayoutParams.addRule(RelativeLayout.ABOVE, bottomLayout.getId());
		internalLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		dialogLayout.addView(container, internalLayoutParams);

		// The button row wraps its content height and is pinned to the bottom edge.
		RelativeLayout.LayoutParams bottomLayoutParams_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomLayoutParams_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		dialogLayout.addView(bottomLayout, bottomLayoutParams_1);

		dialogBuilder.setContentView(dialogLayout);

		// Stored so getDialog() can return it to the button listeners.
		dialog = dialogBuilder.create();
		return dialog;
	}
}
