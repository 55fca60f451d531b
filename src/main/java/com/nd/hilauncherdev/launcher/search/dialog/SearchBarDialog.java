/*
 * Shows a dialog with a cancel button and a hide button, and touching outside it does not close
 * it. Any click dismisses the dialog. The hide button first notifies the optional HideListener
 * registered through setHideListener. That listener is read only at click time, so it can be set
 * before or after the dialog is shown.
 */
package com.nd.hilauncherdev.launcher.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

public class SearchBarDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton;
    private Context context;
    private TextView hideButton;
    private HideListener listener;

    public SearchBarDialog(Context context) {
        super(context, R.style.launcher_search_Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_search_bar_view);
        setCanceledOnTouchOutside(false);
        // Views must be bound before setListeners runs, because setListeners dereferences both
        // buttons.
        bindViews();
        setupData();
        setListeners();
    }

    private void bindViews() {
        this.cancelButton = (TextView) findViewById(R.id.search_cancel_btn);
        this.hideButton = (TextView) findViewById(R.id.search_hide_btn);
    }

    private void setupData() {
    }

    private void setListeners() {
        this.cancelButton.setOnClickListener(this);
        this.hideButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel_btn:
                break;
            case R.id.search_hide_btn:
                if (this.listener != null) {
                    this.listener.onHide();
                    break;
                }
                break;
        }
        // Every click reaches this line. Cancel only dismisses, and hide dismisses after the
        // listener runs, or on its own when no listener is set.
        dismiss();
    }

    public void setHideListener(HideListener listener) {
        this.listener = listener;
    }
}
