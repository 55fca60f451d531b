/*
 * Builds a text-colour picker dialog entirely in code. It stacks a
 * ColorPickerDialog$ColorPickerView, a hex EditText filled from the stored text colour, and a row
 * of confirm, cancel and default buttons. Every listener is created with this object and reaches
 * the shared state through the package fields color, colorPickerView and hexInput, and through
 * getDialog(). getDialog() returns null until createDialog() has run.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * 
 * 颜色选择器按钮点击对话框
 * 
 * 
 */
public class ColorPickerDialog {
	Context context;
	/**
	 * Colour shared with the listeners and updated through setColor(). The picker view is built
	 * with whatever value this holds at that moment: 0 on a fresh object unless setColor() was
	 * called. The stored colour is loaded only afterwards, for the hex field.
	 */
	int color;

	/**
	 * Kept in a field so the listeners can reach the picker after creation.
	 */
	ColorPickerDialog$ColorPickerView colorPickerView;
	/**
	 * Hex text field; ColorHexWatcher is attached to it and the listeners can read it.
	 */
	EditText hexInput;
	private CustomDialog dialog;

	public ColorPickerDialog(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new view tree and dialog on each call and replaces the stored dialog. Calling it
	 * does not show the dialog.
	 */
	public CustomDialog createDialog() {
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(R.string.settings_font_app_color);

		final ColorPickListener onClickListener = new ColorPickListener(this);

		RelativeLayout dialogLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialogLayout.setLayoutParams(dialogLayoutParams);

		LinearLayout internalLayout = new LinearLayout(getContext());
		ViewGroup.LayoutParams internalLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		internalLayout.setLayoutParams(internalLayoutParams);
		// setPadding and setMargins take raw pixels, so this 20 is not scaled by screen density.
		internalLayout.setPadding(20, 20, 20, 20);
		internalLayout.setOrientation(LinearLayout.VERTICAL);

		colorPickerView = new ColorPickerDialog$ColorPickerView(getContext(), onClickListener, color);
		LinearLayout.LayoutParams colorPickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		colorPickerParams.gravity = Gravity.CENTER;
		colorPickerView.setLayoutParams(colorPickerParams);
		internalLayout.addView(colorPickerView);

		hexInput = new EditText(getContext());
		// The length filter caps typed or pasted text at 9 characters; anything longer is cut by
		// the filter.
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(9) };
		hexInput.setFilters(filters);
		color = SettingsManager.getInstance().getTextColor();
		// The field shows the colour read from SettingsManager, formatted by
		// StringUtils.colorToHex.
		hexInput.setText(StringUtils.colorToHex(color));
		hexInput.setBackgroundResource(R.drawable.folder_name_input_edit_bg);
		LinearLayout.LayoutParams hexInputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hexInputParams.gravity = Gravity.CENTER;
		hexInputParams.setMargins(20, 20, 20, 20);
		hexInputParams.bottomMargin = 20;
		hexInput.setLayoutParams(hexInputParams);

		// The watcher is added after setText, so filling in the initial value does not fire it.
		// Only later edits do.
		hexInput.addTextChangedListener(new ColorHexWatcher(this));

		internalLayout.addView(hexInput);

		LinearLayout bottomLayout = new LinearLayout(getContext());
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomLayoutParams.gravity = Gravity.BOTTOM;
		// This single params object is shared by all three buttons. Weight 1 each gives them equal
		// shares of the row's width.
		bottomLayoutParams.weight = (float) 1.0;
		Resources r = getContext().getResources();

		final View.OnClickListener onClickListener_confirm = new ColorConfirmListener(this);

		final View.OnClickListener onClickListener_cancel = new ColorCancelListener(this);

		final View.OnClickListener resetListener = new ColorResetListener(this);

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

		// On SDK 14 and above, the labels and listeners are swapped so the row reads cancel,
		// default, confirm from left to right. Below 14 it reads confirm, cancel, default.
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

		RelativeLayout.LayoutParams internalLayoutParams_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// The content block is placed above the button row and centred horizontally.
		internalLayoutParams_1.addRule(RelativeLayout.ABOVE, bottomLayout.getId());
		internalLayoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		dialogLayout.addView(internalLayout, internalLayoutParams_1);

		RelativeLayout.LayoutParams bottomLayoutParams_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The button row is pinned to the bottom of the dialog layout.
		bottomLayoutParams_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		dialogLayout.addView(bottomLayout, bottomLayoutParams_1);

		dialogBuilder.setContentView(dialogLayout);

		// Kept so getDialog() can return it to listeners and callers.
		dialog = dialogBuilder.create();
		return dialog;
	}

	private Context getContext() {
		return context;
	}

	public CustomDialog getDialog() {
		return dialog;
	}

	/**
	 * Only stores the value. Nothing here redraws the picker or rewrites the hex field.
	 */
	public void setColor(int color) {
		this.color = color;
	}

}
