package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

/**
 * Builds the views screens share.
 */
public class CommonViewFactory {

    /**
     * A message with a refresh button under it, added to parent. messageId 0 shows the "check the
     * network" message. The returned view's tag is the button (a MaterialTextView).
     */
    public static View createPromptView(Context context, ViewGroup parent, int messageId) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(messageId == 0 ? R.string.launcher_search_check_network : messageId);
        view.addView(message);
        MaterialTextView button = new MaterialTextView(context);
        button.setText(R.string.common_refresh);
        int pad = DisplayUtils.dipToPx(context, 12);
        button.setPadding(pad, pad, pad, pad);
        view.addView(button);
        view.setTag(button);
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    /** An unshown loading dialog with the message messageId. */
    public static LoadingDialog createLoadingDialog(Context context, int messageId) {
        return new LoadingDialog(context, context.getText(messageId));
    }
}
