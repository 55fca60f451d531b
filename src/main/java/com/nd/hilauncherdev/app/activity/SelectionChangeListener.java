package com.nd.hilauncherdev.app.activity;

import android.view.View;

import com.nd.hilauncherdev.folder.view.FolderRenameEditText;

/**
 * Shows the backdrop behind the name, sized to it, while some of it is selected, and hides it
 * otherwise.
 */
class SelectionChangeListener implements FolderRenameEditText.OnSelectionChangedListener {
    final AppRenameActivity activity;

    SelectionChangeListener(AppRenameActivity activity) {
        this.activity = activity;
    }

    public void onSelectionChanged(int selStart, int selEnd) {
        if (selStart != selEnd) {
            activity.selectionView.setVisibility(View.VISIBLE);
            activity.updateSelectionWidth();
        } else {
            activity.selectionView.setVisibility(View.INVISIBLE);
        }
    }
}
