/*
 * Lays the dock out as a CellLayout of one row with CELL_COUNT*PAGE_COUNT columns. Each page of
 * CELL_COUNT columns fills the view's width, and the view scrolls horizontally by
 * currentPage*width to show one page. A page and a place on it map to a column as
 * page*CELL_COUNT+cellX; addInDock, getViewAt and onDrop all use this. As a drop target,
 * acceptDrop checks the dragged item and a free column, and onDrop rewrites the item's container,
 * screen and cellX. dispatchDraw paints page dots over the scrolled content.
 */
package com.nd.hilauncherdev.launcher;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarConfig;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * The dock: PAGE_COUNT pages of DockbarConfig.CELL_COUNT icons in one row, one page in view
 * (page 1 by default). An item's screen is its page and cellX its place on the page. Titles show
 * only when the dock is set to show them; the dots under it tell the page.
 */
public class MagicDockbar extends CellLayout implements DropTarget, DragSource {
    public static final int PAGE_COUNT = 3;
    private final BaseLauncher launcher;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Page index, kept within 0..PAGE_COUNT-1 by snapToPage.
     */
    private int currentPage = 1;
    /**
     * 0 means no override of the measured cell height.
     */
    private int itemHeight;
    /**
     * False by default, so titles are drawn transparent until setShowAppTitle(true).
     */
    private boolean showAppTitle;
    private boolean indicatorVisible = true;

    public MagicDockbar(BaseLauncher launcher) {
        super(launcher, 0);
        this.launcher = launcher;
        // All pages share one wide grid; pageColumns tells the layout where each page starts.
        countX = DockbarConfig.CELL_COUNT * PAGE_COUNT;
        countY = 1;
        pageColumns = DockbarConfig.CELL_COUNT;
        setWillNotDraw(false);
    }

    public void addInDock(View view, int page, int cellX) {
        // For example, with CELL_COUNT 5, page 2 place 3 goes to column 13.
        addViewToCell(view, -1, page * DockbarConfig.CELL_COUNT + cellX, 0, 1, 1);
        applyTitle(view);
    }

    public void snapToPage(int page) {
        // Clamps out-of-range pages: 5 becomes 2 and -1 becomes 0. The scroll offset is the page
        // times the view width, since each page fills the view.
        currentPage = Math.max(0, Math.min(page, PAGE_COUNT - 1));
        scrollTo(currentPage * getWidth(), 0);
        invalidate();
    }

    /** The item at place cellX of the page in view. */
    public View getViewAt(int cellX) {
        // Looks only in the page in view; items on the other pages are not found.
        return findChildAt(currentPage * DockbarConfig.CELL_COUNT + cellX, 0, null);
    }

    public void removeItem(View view) {
        removeView(view);
    }

    public boolean isShowAppTitle() {
        return showAppTitle;
    }

    public void setShowAppTitle(boolean show) {
        // Reapplies the colour to items already in the dock; addInDock applies it to new ones.
        showAppTitle = show;
        for (int i = 0; i < getChildCount(); i++) {
            applyTitle(getChildAt(i));
        }
    }

    private void applyTitle(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(showAppTitle ? Color.WHITE : Color.TRANSPARENT);
        }
    }

    /** Height of an icon's cell; the rest of the dock's height is left under the icons. */
    public void setCellHeight(int height) {
        itemHeight = height;
        requestLayout();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    public void refreshIcons() {
        ShortcutFactory.refreshIcons(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only shrinks the cells: an itemHeight of 0 or one larger than the measured height is
        // ignored. The children are measured again because super measured them at the old height.
        if (itemHeight > 0 && itemHeight < cellHeight) {
            cellHeight = itemHeight;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout sets the scroll again, so the current page stays in view when the width changes.
        scrollTo(currentPage * getWidth(), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorVisible) {
            // Radius grows with the dock height: height 80 gives r = 3. Dots are 4r apart,
            // starting 4r left of centre, so the three pages draw at centre-12, centre and
            // centre+12, and at y 74.
            float r = getHeight() / 40f + 1;
            // getScrollX is added so the dots follow the page in view instead of scrolling away
            // with the content.
            float x = getScrollX() + getWidth() / 2f - 4 * r;
            for (int i = 0; i < PAGE_COUNT; i++, x += 4 * r) {
                paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
                canvas.drawCircle(x, getHeight() - 2 * r, r, paint);
            }
        }
    }

    @Override
    public int getState() {
        // 0 while the dock is visible, 1 otherwise.
        return getVisibility() == View.VISIBLE ? 0 : 1;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // The pressed state marks the dock as the current drop target while a drag is over it.
        setPressed(true);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setPressed(true);
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setPressed(false);
    }

    /** Takes an item of the desktop or the dock onto a free place. */
    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        if (!(dragInfo instanceof ItemInfo)) {
            return false;
        }
        ItemInfo item = (ItemInfo) dragInfo;
        int[] cell = pointToCell(x, y);
        // Only items whose container is -100 or -101 (the value onDrop writes) are taken, and only
        // 1x1 items. The column under the point must be vacant in the single row.
        return (item.container == -100 || item.container == -101) && item.spanX == 1 && item.spanY == 1
                && isVacant(cell[0], 0, 1, 1, launcher.getDragController().getDragView());
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // The cast relies on acceptDrop having already checked that dragInfo is an ItemInfo.
        ItemInfo item = (ItemInfo) dragInfo;
        int column = pointToCell(x, y)[0];
        item.container = -101;
        // Splits the column back into page and place; for example, column 7 with CELL_COUNT 5
        // gives screen 1 and cellX 2.
        item.screen = column / DockbarConfig.CELL_COUNT;
        item.cellX = column % DockbarConfig.CELL_COUNT;
        item.cellY = 0;
        Workspace.moveDraggedItem(launcher, this, item, column, 0);
        // The dragged view takes the dock's title setting, so its title shows or hides like the
        // other dock items.
        applyTitle(launcher.getDragController().getDragView());
    }

    @Override
    public void onDropCompleted(View target, boolean success) {
        // Clears the drag highlight and lays the dock out again after the drop.
        setPressed(false);
        requestLayout();
    }
}
