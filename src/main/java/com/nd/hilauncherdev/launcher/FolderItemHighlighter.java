/*
 * Selects and highlights one icon inside the open folder view. Given a flat item position, it
 * snaps the folder's paged view to the page holding that icon and marks the icon selected with the
 * highlight background.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;

class FolderItemHighlighter implements Runnable {
    final HighlightItemTask owner;
    final int position;

    FolderItemHighlighter(HighlightItemTask owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void run() {
        try {
            FolderSlidingView folderPagedView = owner.launcher.getFolderController().getFolderView().getFolderContentView();
            // 9 icons per folder page
            folderPagedView.snapToPage(position / 9);
            // Example: position 20 gives page 20 / 9 = 2 and child index 20 % 9 = 2, the third
            // icon on the third page.
            View selectView = folderPagedView.getPageLayout(position / 9).getChildAt(position % 9);
            selectView.setSelected(true);
            //此处取代Selected颜色状态切换
            selectView.setBackgroundResource(R.drawable.icon_bg_selector);
        } catch (Exception e) {
            // A missing folder view or an empty slot throws here and is only logged, leaving
            // nothing highlighted.
            e.printStackTrace();
        }
    }
}
