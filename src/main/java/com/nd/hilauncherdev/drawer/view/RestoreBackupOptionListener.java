package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.widget.CheckBox;

/**
 * The backup row of the restore dialog was tapped: restoring the backup is chosen, not the
 * original arrangement.
 */
class RestoreBackupOptionListener implements View.OnClickListener {
    final ClassifyRollbackClickListener parent;
    final CheckBox restoreChkbox;
    final CheckBox restoreOriginalChkbox;

    RestoreBackupOptionListener(ClassifyRollbackClickListener parent, CheckBox restoreChkbox, CheckBox restoreOriginalChkbox) {
        this.parent = parent;
        this.restoreChkbox = restoreChkbox;
        this.restoreOriginalChkbox = restoreOriginalChkbox;
    }

    @Override
    public void onClick(View v) {
        restoreChkbox.setChecked(true);
        restoreOriginalChkbox.setChecked(false);
    }
}
