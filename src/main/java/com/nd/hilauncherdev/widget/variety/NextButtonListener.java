package com.nd.hilauncherdev.widget.variety;

import android.view.View;

/**
 * Next: the drawn shape becomes icon places, which can now be moved or added to.
 */
class NextButtonListener implements View.OnClickListener {
    private final CustomTemplateDialog dialog;

    NextButtonListener(CustomTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.displayView.setGesture(dialog.gesture);
        dialog.displayView.setVisibility(View.VISIBLE);
        dialog.overlayView.setVisibility(View.GONE);
        dialog.setBottomButtonsVisibility(1, 1, 0, 1, 1);
        dialog.showHintText(com.dorado.android.launcher91.R.string.scene_custom_desc_text_thi);
        dialog.showGuidePopup();
    }
}
