package com.nd.hilauncherdev.framework.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;

/**
 * Builds a CustomDialog from a title and a content view.
 */
public class DialogBuilder {

    private final Context context;
    private CharSequence title;
    private View contentView;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(int titleId) {
        title = context.getText(titleId);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    /** A new, unshown dialog with the title and content set so far; the content sits in common_dialog_custom_view_layout. */
    public CustomDialog create() {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        LinearLayout content = new LinearLayout(context);
        content.setId(R.id.common_dialog_custom_view_layout);
        content.addView(contentView);
        dialog.setView(content);
        return dialog;
    }
}
