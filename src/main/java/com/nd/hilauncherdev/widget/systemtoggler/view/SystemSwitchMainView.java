/*
 * Fills the menu row and the paged full list from the switch table when inflated, each with its
 * own mode. Taps in either list start the tapped switch and then redraw every cell. The drag
 * controller and the editable state are passed to both lists together. Removing a switch through
 * switchManager hands it back to the full list.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppCache;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingItemClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.BaseDragController;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchViewFactory;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SwitchSqlBuilder;

import java.util.Collections;
import java.util.List;

/**
 * The switches of the panel: the menu (the five the widgets show, source MENU_MODE) above the
 * full list (source 1), both read from the switch table. Tapping a switch flips it; with a drag
 * controller the switches can be moved between and within the two.
 */
public class SystemSwitchMainView extends FrameLayout implements SlidingItemClickListener {
    /**
     * Used both as the load filter and as the menu adapter's tag; the full list uses 1.
     */
    public static final Integer MENU_MODE = 0;

    /**
     * Wraps allView, so every switch it removes ends at the end of the full list.
     */
    public SwitchManager switchManager;
    private SystemSwitchSlidingView menuView;
    private SystemSwitchSlidingView allView;

    public SystemSwitchMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = (SystemSwitchSlidingView) findViewById(R.id.switch_menu_view);
        allView = (SystemSwitchSlidingView) findViewById(R.id.switch_all_view);
        CommonLightbar lightbar = (CommonLightbar) findViewById(R.id.switch_lightbar);
        lightbar.setNormalLighter(getResources().getDrawable(R.drawable.screen_choose_app_lightbar_normal));
        lightbar.setSelectedLighter(getResources().getDrawable(R.drawable.screen_choose_app_lightbar_selected));
        // Only the full list gets the page lightbar; the menu fits on one page.
        allView.setPageIndicator(lightbar);
        switchManager = new SwitchManager(allView);
        // Each cell is a 72 dp square, converted to pixels for this screen.
        int size = DisplayUtils.dipToPx(getContext(), 72);
        // The menu is 5 x 1, one row of five cells.
        setUp(menuView, MENU_MODE, 5, 1, size);
        // The full list is 4 x 3, twelve cells a page, so a thirteenth switch starts a second
        // page.
        setUp(allView, 1, 4, 3, size);
    }

    /**
     * Builds one adapter holding every switch of the mode; the tag marks which list the source
     * belongs to.
     */
    private void setUp(SystemSwitchSlidingView view, int mode, int columns, int rows, int size) {
        SlidingItemSourceAdapter source = new SlidingItemSourceAdapter(size, size, columns, rows,
                SwitchSqlBuilder.load(getContext(), mode));
        source.setTag(mode);
        view.setSwitchMainView(this);
        view.setOnItemClickListener(this);
        view.setList(Collections.singletonList(source));
    }

    public void setDragController(BaseDragController dragController) {
        menuView.setDragController(dragController);
        allView.setDragController(dragController);
    }

    public void setEditable(boolean editable) {
        menuView.setEditable(editable);
        allView.setEditable(editable);
        // Backgrounds are redrawn right away, so the cells show the new editable state without
        // waiting for the next layout.
        menuView.refreshItemBackgrounds();
        allView.refreshItemBackgrounds();
    }

    /** Every cell shows its switch's state again. */
    public void refresh() {
        // Walks both lists, then each page they hold, then the cells on that page; each child of a
        // list is cast to a ViewGroup page.
        for (ViewGroup sliding : new ViewGroup[] {menuView, allView}) {
            for (int p = 0; p < sliding.getChildCount(); p++) {
                ViewGroup page = (ViewGroup) sliding.getChildAt(p);
                for (int i = 0; i < page.getChildCount(); i++) {
                    SwitchViewFactory.refreshView(getContext(), page.getChildAt(i), false, false, false);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, int pageIndex, int totalCount, SlidingItemSource source) {
        // The tapped switch's mode is taken from the source's list at position, and the cell's tag
        // provides the shortcut.
        List items = source.getDataList();
        AppCache.getInstance().startApp(getContext(), (ShortcutInfo) view.getTag(), ((SwitchInfo) items.get(position)).mode);
        refresh();
    }
}
