/*
 * A drop target that holds two stacked children of full size: a preview drawn from the workspace's
 * CellLayout at screenIndex, and a hidden image used only for the drop animation. The `full` flag,
 * set from whether the screen still has a free 1x1 cell, gates getState and acceptDrop. refresh()
 * recomputes the flag and runs the background runnable only when the flag changes. On a drop, the
 * item goes to the controller's current DrawerState before the controller is told to show this
 * screen and to refresh the cells later.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * A screen of the desktop, drawn small in the drawer's preview strip. An app dropped on it goes
 * to that screen: its picture shrinks into the cell, then the cell is drawn again. A screen with
 * no free cell shows as full and takes no drop.
 */
public class DrawerPreviewCell extends FrameLayout implements DropTarget {
    final DrawerPreviewController controller;
    final Workspace workspace;
    final int screenIndex;
    final ImageView animationView;
    /**
     * Run once in the constructor and again whenever `full` flips, so whatever it sets follows the
     * flag.
     */
    final Runnable backgroundRunnable = new PreviewCellBackgroundRunnable(this);
    /**
     * The constructor does not check the screen, so a cell counts as not full until the first
     * refresh().
     */
    boolean full;

    public DrawerPreviewCell(Context context, DrawerPreviewController controller, int screenIndex) {
        super(context);
        this.controller = controller;
        this.workspace = controller.workspace;
        this.screenIndex = screenIndex;
        PreviewImageView preview = new PreviewImageView(context, null);
        preview.setId(R.id.screen_preview);
        // The preview is added first and the animation view second, so the animation view draws on
        // top of it.
        addView(preview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        animationView = new ImageView(context);
        animationView.setVisibility(View.GONE);
        addView(animationView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // This cast assumes that the workspace child at screenIndex is a CellLayout.
        preview.setWillBeDrawedGroup((CellLayout) workspace.getChildAt(screenIndex));
        backgroundRunnable.run();
    }

    /** Whether the screen is full, and its picture, follow the screen as it is now. */
    void refresh() {
        CellLayout screen = (CellLayout) workspace.getChildAt(screenIndex);
        // A null child, for example an index past the workspace's children, counts as full, so
        // that cell takes no drop.
        boolean nowFull = screen == null || !screen.findVacantCell(new int[2], 1, 1);
        if (nowFull != full) {
            full = nowFull;
            backgroundRunnable.run();
        }
        // The preview is redrawn on every refresh, even when the flag did not change.
        findViewById(R.id.screen_preview).invalidate();
    }

    @Override
    public int getState() {
        // 0 is returned only while the strip is shown and the screen is not full; every other case
        // gives 1.
        return controller.previewShown && !full ? 0 : 1;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setPressed(true);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setPressed(false);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        return !full;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        controller.getState().addToScreen(screenIndex, dragInfo);
        // A drag view with no size is skipped, because Bitmap.createBitmap throws on a zero width
        // or height.
        if (dragView != null && dragView.getWidth() > 0 && dragView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(dragView.getWidth(), dragView.getHeight(), Bitmap.Config.ARGB_8888);
            dragView.draw(new Canvas(bitmap));
            animationView.setImageBitmap(bitmap);
            animationView.setVisibility(View.VISIBLE);
            // Shrinks from full size to 0.3 around the centre of the animation view (0.5, 0.5
            // relative to itself) over 300 ms.
            Animation shrink = new ScaleAnimation(1f, 0.3f, 1f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shrink.setDuration(300);
            shrink.setAnimationListener(new PreviewCellAnimationListener(this, bitmap));
            animationView.startAnimation(shrink);
        }
        // The item is handed to the state first, then the controller switches to this screen and
        // schedules the refresh.
        controller.setPreviewScreen(screenIndex);
        controller.scheduleCellRefresh();
    }
}
