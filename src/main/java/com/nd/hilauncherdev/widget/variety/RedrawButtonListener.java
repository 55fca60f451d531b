package com.nd.hilauncherdev.widget.variety;

import android.view.View;

/**
 * Redraw: the drawn shape and its places go, and a new shape can be drawn.
 */
class RedrawButtonListener implements View.OnClickListener {
    private final CustomTemplateDialog dialog;

    RedrawButtonListener(CustomTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.overlayView.clear(false);
        dialog.gesture = null;
        dialog.overlayView.setVisibility(View.VISIBLE);
        dialog.displayView.setMode(0);
        dialog.displayView.setVisibility(View.GONE);
        dialog.setBottomButtonsVisibility(1, 0, 0, 0, 0);
        dialog.showHintText(com.dorado.android.launcher91.R.string.scene_custom_desc_text_fir);
    }
}
