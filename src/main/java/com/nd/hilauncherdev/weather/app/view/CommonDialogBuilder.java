/*
 * Collects a title, a content view and its layout params through setters, then create assembles a
 * fresh vertical LinearLayout on each call: a padded 18sp title view above a container with the
 * common_dialog_custom_view_layout id, which holds the content view.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.commonview.CommonDialog;

/**
 * Builds a CommonDialog: a title over the given content view, which sits in the
 * common_dialog_custom_view_layout container with the given layout params.
 */
public class CommonDialogBuilder {

	private final Context context;
	private CharSequence title;
	private View contentView;
	private LinearLayout.LayoutParams contentLayoutParams;

	public CommonDialogBuilder(Context context) {
		this.context = context;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public void setContentLayoutParams(LinearLayout.LayoutParams params) {
		this.contentLayoutParams = params;
	}

	public CommonDialog create() {
		CommonDialog dialog = new CommonDialog(context);
		// The no-title feature has to be requested before setContentView, so the builder's own
		// title view is the only title shown.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// 16 dp converted to pixels and truncated: at density 1.5 this is 24, at 2.0 it is 32.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		titleView.setPadding(pad, pad, pad, pad);
		root.addView(titleView);
		LinearLayout content = new LinearLayout(context);
		content.setId(R.id.common_dialog_custom_view_layout);
		// With no content view the container stays empty; without layout params the container's
		// default ones are used.
		if (contentView != null) {
			if (contentLayoutParams != null) {
				content.addView(contentView, contentLayoutParams);
			} else {
				content.addView(contentView);
			}
		}
		root.addView(content);
		dialog.setContentView(root);
		return dialog;
	}
}
