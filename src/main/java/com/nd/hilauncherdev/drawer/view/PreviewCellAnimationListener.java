/*
 * Finishes a preview cell's drop animation. When the animation ends it points the cell's preview
 * image at its workspace screen and redraws it, and schedules the cell's background runnable 200
 * ms later. It also clears and hides the animation overlay and recycles the bitmap that the
 * overlay showed.
 */
package com.nd.hilauncherdev.drawer.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;

class PreviewCellAnimationListener implements Animation.AnimationListener {
   final DrawerPreviewCell cell;
   final Bitmap bitmap;

    PreviewCellAnimationListener(DrawerPreviewCell previewcell, Bitmap bitmap1) {
        cell = previewcell;
        bitmap = bitmap1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CellLayout screen = (CellLayout) cell.workspace.getChildAt(cell.screenIndex);
        PreviewImageView imageView = (PreviewImageView) cell.findViewById(R.id.screen_preview);
        imageView.setWillBeDrawedGroup(screen);
        imageView.invalidate();
        cell.postDelayed(cell.backgroundRunnable, 200L);
        // The drawable is detached before the bitmap is recycled, so the hidden view no longer
        // refers to it.
        cell.animationView.setImageDrawable(null);
        cell.animationView.setVisibility(View.GONE);
        bitmap.recycle();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
