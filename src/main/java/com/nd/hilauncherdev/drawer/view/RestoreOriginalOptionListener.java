package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.widget.CheckBox;

/**
 * The original row of the restore dialog was tapped: going back to the original arrangement is
 * chosen, not the backup.
 */
class RestoreOriginalOptionListener implements View.OnClickListener {
    final ClassifyRollbackClickListener parent;
    final CheckBox restoreOriginalChkbox;
    final CheckBox restoreChkbox;

    RestoreOriginalOptionListener(ClassifyRollbackClickListener parent, CheckBox restoreOriginalChkbox, CheckBox restoreChkbox) {
        this.parent = parent;
        this.restoreOriginalChkbox = restoreOriginalChkbox;
        this.restoreChkbox = restoreChkbox;
    }

    @Override
    public void onClick(View v) {
        restoreOriginalChkbox.setChecked(true);
        restoreChkbox.setChecked(false);
    }
}
