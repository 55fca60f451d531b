/*
 * Lays out every page of every source side by side and scrolls to show one at a time. Page numbers
 * are global over all sources; a source's pages follow those of the sources before it, and
 * getSourceByPage turns a page number back into its source. The scroll offset is always
 * currentScreen times the view's width, and the lightbar shows the page's place within its own
 * source. setLauncherEditView and the last-used positions must be set before setList or
 * refreshScreen, because the cells take their click listener and selected mark while they are
 * built.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingItemClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.launcher.edit.data.item.EditItem;
import com.nd.hilauncherdev.launcher.edit.data.item.EditItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit panel's pages, side by side: each source of the list gives as many pages (CommonLayout)
 * as its items need. A horizontal swipe turns the page; the lightbar shows the pages of the
 * current source. The cell of the last used theme or effect is marked as selected.
 */
public class LauncherEditSlidingView extends ViewGroup {
    /**
     * The sources, each a SlidingItemSource; their order fixes the page numbers.
     */
    private List list = new ArrayList();
    /**
     * Global page number, from 0 to the total page count of all sources less one.
     */
    private int currentScreen;
    private boolean endlessScrolling;
    private CommonLightbar lightbar;
    private SlidingItemClickListener itemClickListener;
    private LauncherEditView editView;
    /**
     * Position within the theme source of the cell to mark, or -1 for none.
     */
    private int lastUsedThemePosition = -1;
    /**
     * One position serves every source whose tag ends in "effect".
     */
    private int lastUsedEffectPosition = -1;
    /**
     * Where the finger went down; set by onInterceptTouchEvent or onTouchEvent and read by both.
     */
    private float downX;
    private boolean dragging;

    public LauncherEditSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndlessScrolling(boolean endless) {
        endlessScrolling = endless;
    }

    public void setSplitCommonLightbar(CommonLightbar lightbar) {
        this.lightbar = lightbar;
    }

    public void setOnItemClickListener(SlidingItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setLauncherEditView(LauncherEditView editView) {
        this.editView = editView;
    }

    public int getLastUsedThemePosition() {
        return lastUsedThemePosition;
    }

    public void setLastUsedThemePosition(int position) {
        lastUsedThemePosition = position;
    }

    public int getLastUsedEffectPosition() {
        return lastUsedEffectPosition;
    }

    public void setLastUsedEffectPosition(int position) {
        lastUsedEffectPosition = position;
    }

    public List getList() {
        return list;
    }

    /** Builds the pages of every source in the list. */
    public void setList(List list) {
        this.list = list;
        // Old pages are removed first so a rebuild does not add them twice.
        clearViews();
        for (Object o : list) {
            SlidingItemSource source = (SlidingItemSource) o;
            // Cells per page, at least 1. With 3 columns, 2 rows and 14 items, page 0 takes items
            // 0 to 5, page 1 items 6 to 11 and page 2 items 12 and 13, as end is capped at the
            // item count.
            int perPage = Math.max(1, source.getColumnNum() * source.getRowNum());
            for (int page = 0; page < source.getPageCount(); page++) {
                CommonLayout layout = new CommonLayout(getContext(), source);
                int end = Math.min(source.getDataList().size(), (page + 1) * perPage);
                for (int i = page * perPage; i < end; i++) {
                    layout.addView(createItemView(source, i));
                }
                addView(layout);
            }
        }
        // Keeps the page in range after a rebuild: on page 6 with only 4 pages left it moves to
        // page 3; with no pages it goes to 0.
        setCurrentScreen(Math.min(currentScreen, Math.max(0, getChildCount() - 1)));
    }

    private View createItemView(SlidingItemSource source, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.launcher_edit_item_boxed, null);
        EditItem item = (EditItem) source.getDataList().get(position);
        ((ImageView) view.findViewById(R.id.item_image_view)).setImageDrawable(item.icon);
        ((TextView) view.findViewById(R.id.item_text_view)).setText(item.title);
        // The tag is the item's position in its whole source, not within the page, and
        // onItemViewClick reports it as such.
        view.setTag(position);
        view.setOnClickListener(editView.clickListener);
        Object tag = source instanceof SlidingItemSourceAdapter ? ((SlidingItemSourceAdapter) source).getTag() : null;
        // A theme source uses lastUsedThemePosition, an effect source lastUsedEffectPosition; any
        // other source gets -1, which no position equals, so none of its cells is marked.
        int selected = LauncherEditView.TYPE_THEME.equals(tag) ? lastUsedThemePosition
                : tag != null && String.valueOf(tag).endsWith("effect") ? lastUsedEffectPosition : -1;
        view.findViewById(R.id.item_image_selected).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        setItemSelectededState((ViewGroup) view, position == selected);
        return view;
    }

    /** An item view of the pages was tapped: reported with its position, page and source. */
    void onItemViewClick(View view) {
        // The tapped cell's parent is its page, whose child index is the global page number.
        int page = indexOfChild((View) view.getParent());
        SlidingItemSource source = getSourceByPage(page);
        if (itemClickListener != null && source != null) {
            itemClickListener.onItemClick(view, (Integer) view.getTag(), page, source.getDataList().size(), source);
        }
    }

    /** Whether the source holds edit-panel cells, the items these pages show. */
    public static boolean isSupportedData(SlidingItemSource source) {
        // An empty source counts as supported.
        return source.getDataList().isEmpty() || source.getDataList().get(0) instanceof EditItemInfo;
    }

    public static void setItemSelectededState(ViewGroup itemView, boolean selected) {
        itemView.setSelected(selected);
    }

    /** The source whose pages include the given page, or null. */
    public SlidingItemSource getSourceByPage(int page) {
        // Global number of the current source's first page. With sources of 2 and 3 pages, page 3
        // is past 0..1 and falls in 2..4, so the second source is returned.
        int first = 0;
        for (Object o : list) {
            SlidingItemSource source = (SlidingItemSource) o;
            if (page >= first && page < first + source.getPageCount()) {
                return source;
            }
            first += source.getPageCount();
        }
        return null;
    }

    /** Rebuilds the pages (their items changed) and stays on screen. */
    public void refreshScreen(int screen) {
        // Set before setList so the rebuild clamps and shows this page instead of the old one.
        currentScreen = screen;
        setList(list);
    }

    public void clearViews() {
        removeAllViews();
    }

    public void reset() {
        setCurrentScreen(0);
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(int screen) {
        currentScreen = screen;
        // Before the first layout the width is 0, so this scrolls to 0; onLayout scrolls again
        // once the width is known.
        scrollTo(screen * getWidth(), 0);
        updateLightbar();
    }

    public void snapToDefaultScreen() {
        snapToScreen(0);
    }

    /** Past the last page (or before the first) it wraps round when scrolling is endless. */
    public void snapToScreen(int screen) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (screen < 0 || screen >= count) {
            // Endless scrolling wraps: with 4 pages, -1 becomes 3 and 4 becomes 0; this holds for
            // values down to -count. Otherwise the page is clamped to the first or last.
            screen = endlessScrolling ? (screen + count) % count : Math.max(0, Math.min(count - 1, screen));
        }
        setCurrentScreen(screen);
    }

    private void updateLightbar() {
        SlidingItemSource source = getSourceByPage(currentScreen);
        if (lightbar == null || source == null) {
            return;
        }
        int first = currentScreen;
        // Walks back to the first page of the same source. With sources of 2 and 3 pages and
        // current page 3, first is 2, so the lightbar shows 3 lights with light 1 lit.
        while (first > 0 && getSourceByPage(first - 1) == source) {
            first--;
        }
        lightbar.setSize(source.getPageCount());
        lightbar.setCurrentPosition(currentScreen - first);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each page is measured to exactly this view's size, so every page is one full screen.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans from i widths to i+1 widths; only the scroll offset decides which page
            // shows.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Re-applies the scroll, as the width may have changed since the last layout.
        scrollTo(currentScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until the finger moves farther sideways than the touch slop, events go on to the cells,
        // so a tap still reaches a cell; after that the swipe is taken here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    /** Follows the finger; on release a move of a quarter page turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Horizontal distance from the down point; negative when the finger moves left.
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The page follows the finger: moving 50 pixels left scrolls 50 pixels past the
                // current page.
                scrollTo((int) (currentScreen * getWidth() - dx), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A quarter of the width, in integer division, turns the page: at 720 pixels wide
                // the threshold is 180, so dx of -200 goes to the next page and dx of 100 snaps
                // back.
                snapToScreen(dx < -getWidth() / 4 ? currentScreen + 1 : dx > getWidth() / 4 ? currentScreen - 1 : currentScreen);
                return true;
        }
        return false;
    }
}
