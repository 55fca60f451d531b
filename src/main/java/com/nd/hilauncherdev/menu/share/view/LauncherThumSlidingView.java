/*
 * Shows a grid of screen thumbnails, each with a check mark, and lets the user tick up to a fixed
 * number of them. addThumbnails inflates one item per screen count from ShareMenuConfig,
 * pre-checks the default screen and makes this view the click listener of each item. onMeasure and
 * onLayout then place the items in rows of columnCount. onClick toggles an entry of checkStates
 * and swaps the check drawable, and getSelectedPositions reads the same array back as indices.
 */
package com.nd.hilauncherdev.menu.share.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.menu.share.core.ShareMenuConfig;

import java.util.ArrayList;

public class LauncherThumSlidingView extends ViewGroup implements View.OnClickListener {

    private int itemWidth;
    private int itemHeight;
    /**
     * Number of items per row, read by both onMeasure and onLayout, so setColumnNum takes effect
     * at the next measure and layout pass.
     */
    private int columnCount = 3;
    /**
     * Vertical gap in pixels above the first row and between rows.
     */
    private int spacing = 20;
    private int itemCount;

    private Drawable uncheckDrawable;
    private Drawable checkedDrawable;

    private int defaultIndex;
    private int checkedValue = 1;
    private int uncheckedValue = 0;

    /**
     * One slot per item index holding checkedValue or uncheckedValue; it is the only record of the
     * selection, read by onClick, countSelected and getSelectedPositions.
     */
    private int[] checkStates = new int[10];
    private ArrayList selectedItems = new ArrayList(3);
    /**
     * Upper bound on checked items enforced in onClick; the pre-checked default item counts toward
     * it.
     */
    private int maxCount = 3;
    private boolean wallpaperScrolling = true;


    public LauncherThumSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.launcher_thumb_item_width);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.launcher_thumb_item_height);

        uncheckDrawable = context.getResources().getDrawable(R.drawable.common_checkbox_uncheck);
        checkedDrawable = context.getResources().getDrawable(R.drawable.common_checkbox_checked);
    }

    public void addThumbnails(Context context) {
        itemCount = ShareMenuConfig.screenCount;
        defaultIndex = ShareMenuConfig.defaultScreenPosition;
        // A screen count of -1 is treated as five items.
        if (itemCount == -1) {
            itemCount = 5;
        }
        for (int i = 0; i < itemCount; i++) {
            View item = View.inflate(context, R.layout.launcher_menu_share_item, null);
            LauncherThumbnailView thumbnail = (LauncherThumbnailView) item.findViewById(R.id.screen_preview);
            ImageView checkFlag = (ImageView) item.findViewById(R.id.check_flag);

            thumbnail.setPosition(i);
            // Passes the flag as it is at this moment, so a later setWallpaperScrolling call does
            // not reach items already created.
            thumbnail.setWallpaperScrolling(wallpaperScrolling);

            if (i == defaultIndex) {
                checkFlag.setImageDrawable(checkedDrawable);
                checkStates[i] = checkedValue;
            } else {
                checkFlag.setImageDrawable(uncheckDrawable);
            }

            // The tag is the boxed index that onClick casts back to Integer to find the slot in
            // checkStates.
            item.setTag(i);
            item.setOnClickListener(this);
            addView(item);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ceiling division of children by columns, e.g. 7 children in 3 columns gives (7-1)/3+1 =
        // 3 rows.
        int rowCount = (this.getChildCount() - 1) / this.columnCount + 1;
        int colCount = this.columnCount;
        int ll = getMeasuredWidth();

        int width = this.itemWidth;
        int height = this.itemHeight;

        int itemSpace = this.spacing;

        int k = 0;
        // Leftover width is split evenly per column, half of it before the first item, e.g. width
        // 720, itemWidth 200 and 3 columns give (720-600)/3 = 40, so the lefts are 20, 260 and
        // 500.
        int itemLeftSpacing = (ll - (this.itemWidth * columnCount)) / columnCount;

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                k = this.columnCount * i + j;
                // Stops at the last item, so a partly filled last row leaves its remaining cells
                // empty.
                if (k >= itemCount)
                    return;
                int cl = itemLeftSpacing / 2 + (width + itemLeftSpacing) * j;
                int ct = itemSpace + (height + itemSpace) * i;
                View child = this.getChildAt(k);
                child.layout(cl, ct, cl + width, ct + height);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.measure(this.itemWidth, this.itemHeight);
        }
        int rowCount = (itemCount - 1) / columnCount + 1;
        // Height is the top spacing plus one item height and one spacing per row, e.g. 2 rows of
        // 150 with spacing 20 give 20 + 2*170 = 360.
        setMeasuredDimension(widthSize, spacing + rowCount * (itemHeight + spacing));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setColumnNum(int columnNum) {
        this.columnCount = columnNum;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        ImageView checkFlag = (ImageView) v.findViewById(R.id.check_flag);

        // Unchecking is always allowed; checking is refused with a toast once maxCount items are
        // already checked.
        if (checkStates[position] == checkedValue) {
            checkStates[position] = uncheckedValue;
            checkFlag.setImageDrawable(uncheckDrawable);
        } else {
            if (countSelected() >= maxCount) {
                ToastUtils.show(getContext(), R.string.launcher_share_max_count_hint);
                return;
            }

            checkStates[position] = checkedValue;
            checkFlag.setImageDrawable(checkedDrawable);
        }
    }

    /**
     * Counts checked slots across the whole array, not only the created items.
     */
    private int countSelected() {
        int i = 0;
        for (int curState : checkStates) {
            if (curState == checkedValue)
                i++;
        }
        return i;
    }

    /**
     * Returns checked indices in ascending order; selectedItems is cleared and refilled on each
     * call, so only the returned array should be kept.
     */
    public Integer[] getSelectedPositions() {
        selectedItems.clear();

        int length = checkStates.length;
        for (int i = 0; i < length; i++) {
            if (checkStates[i] == checkedValue) {
                selectedItems.add(new Integer(i));
            }
        }

        Integer positions[] = new Integer[selectedItems.size()];
        selectedItems.toArray(positions);
        return positions;
    }

    /**
     * Redraws the thumbnail inside each item without re-creating items, so check states are kept.
     */
    public void invalidateThumbnails() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LauncherThumbnailView screen = (LauncherThumbnailView) getChildAt(i).findViewById(R.id.screen_preview);
            screen.invalidate();
        }
    }

    public void setWallpaperScrolling(boolean isWallpaperScrolling) {
        this.wallpaperScrolling = isWallpaperScrolling;
    }
}
