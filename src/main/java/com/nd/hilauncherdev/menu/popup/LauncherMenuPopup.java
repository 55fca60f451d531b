/*
 * Builds the launcher's bottom menu: a PopupWindow holding a view pager whose single page is a
 * three-column grid of menu items. The constructor inflates the layout, sizes the popup, and fills
 * the grid with one item per key in MenuItemConfig.itemKeys, each with an icon and title resolved
 * through getIconResId. show toggles the popup and fades in the launcher's overlay;
 * MenuDismissListener fades it out again. MenuItemClickListener and MenuKeyListener reach back
 * into launcher and popupWindow, which is why those fields are package-visible.
 */
package com.nd.hilauncherdev.menu.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.menu.MenuAdapter;
import com.nd.hilauncherdev.menu.MenuItem2;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Launcher menu shown at the bottom of the screen in a PopupWindow.
 */
public class LauncherMenuPopup {
    Launcher launcher = null;
    PopupWindow popupWindow;
    private List menuItems;
    private MenuAdapter menuAdapter;
    private LayoutInflater layoutInflater;
    private View contentView;
    private MyPhoneViewPager viewPager;

    /**
     * Ensures the key listener is attached only on the first show.
     */
    private boolean firstShow = true;

    /**
     * Decoded icons keyed by icon name; weak keys let entries go once the name strings are no
     * longer referenced elsewhere.
     */
    private WeakHashMap iconCache = new WeakHashMap();

    public LauncherMenuPopup(Launcher launcher) {
        this.launcher = launcher;
        initView();
    }

    private void initView() {
        layoutInflater = LayoutInflater.from(launcher);
        contentView = layoutInflater.inflate(R.layout.launcher_menu_viewpager, null);

        MyPhoneViewPagerTab tab = (MyPhoneViewPagerTab) contentView.findViewById(R.id.menu_pagertab);
        // The tab height has to be read before the tab is hidden so it can be subtracted below.
        int tabHeight = tab.getLayoutParams().height;
        // The tab bar is hidden, so its height is taken off the popup height
        tab.setVisibility(View.GONE);
        // For example, a 160 px menu height with a 40 px tab gives a 120 px popup.
        int popupWindowDefaultHeight = launcher.getResources().getDimensionPixelSize(R.dimen.bottommenu_height)
                - tabHeight;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(popupWindowDefaultHeight);
        popupWindow.setBackgroundDrawable(launcher.getResources().getDrawable(R.drawable.menu_bg));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // Outside-touchable plus focusable lets the popup be closed by touches outside it and
        // receive key events.
        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new MenuDismissListener(this));
        // Needed so the content view can take focus and get the key events handled by the listener
        // attached in show.
        contentView.setFocusableInTouchMode(true);

        viewPager = (MyPhoneViewPager) contentView.findViewById(R.id.menu_viewpager);
        // Must run after viewPager is found, because the grid is added to it as its page.
        initMenuGrid();

        tab.setViewpager(viewPager);
        viewPager.setTab(tab);
    }

    private void initMenuGrid() {
        GridView menuGrid = (GridView) layoutInflater.inflate(R.layout.launcher_menu_view, null);
        menuGrid.setNumColumns(3);
        menuGrid.setColumnWidth(DisplayUtils.dipToPx(launcher, 100f));

        menuItems = new ArrayList();

        // Item order follows itemKeys, and MenuItemClickListener relies on that order: positions 0
        // to 5 map to fixed actions.
        for (int i = 0; i < MenuItemConfig.itemKeys.length; i++) {
            MenuItem2 item = new MenuItem2();
            item.icon = getIconBitmap(MenuItemConfig.itemKeys[i]);
            item.key = MenuItemConfig.itemKeys[i];
            // Titles use the key with a "_text" suffix, which getIconResId maps to a string
            // resource instead of a drawable.
            item.title = launcher.getResources().getText(getIconResId(MenuItemConfig.itemKeys[i] + "_text")).toString();

            menuItems.add(item);
        }

        menuAdapter = new MenuAdapter(launcher);
        menuAdapter.setItems(menuItems);
        menuGrid.setAdapter(menuAdapter);
        viewPager.addView(menuGrid);
        menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * Whether the item at the given position may be used; the first four items require edit permission.
     * 
     * @param position
     * @return
     */
    public boolean isItemAllowed(int position) {
        boolean isAllowed = true;
        // Positions 0 to 3 need edit permission; later positions are always allowed.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (!LauncherHolder.allowEdit(launcher))
                    isAllowed = false;
                break;
            default:
                isAllowed = true;
        }
        return isAllowed;
    }

    private Bitmap getIconBitmap(String iconName) {
        Bitmap bitmap = null;
        // A null name skips the cache lookup and goes straight to decoding; a cache miss decodes
        // the resource and stores it under the name.
        if (null != iconName && iconCache.get(iconName) != null) {
            bitmap = (Bitmap) iconCache.get(iconName);
        } else {
            bitmap = BitmapFactory.decodeResource(launcher.getResources(), getIconResId(iconName));
            iconCache.put(iconName, bitmap);
        }
        return bitmap;
    }

    /**
     * Shows the menu, or hides it if it is already showing.
     */
    public void show() {
        // Calling show while the popup is open closes it instead, so the same call toggles the
        // menu.
        if (!popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Replaces the PopupAnimation style set in initView with the menu animation for this
            // showing.
            popupWindow.setAnimationStyle(R.style.menuAnimation);
            popupWindow.showAtLocation(launcher.launcherLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // The overlay is faded in only if the popup really appeared and the overlay is still
            // hidden, so repeated shows do not replay the fade.
            if (popupWindow.isShowing() && launcher.clickEnabled().getVisibility() == View.GONE) {
                launcher.clickEnabled().setVisibility(View.VISIBLE);
                launcher.clickEnabled().startAnimation(AnimationUtils.loadAnimation(launcher, R.anim.fade_in_slow));
            }

            // The key listener is attached once, on first show
            if (firstShow) {
                firstShow = false;
                contentView.setOnKeyListener(new MenuKeyListener(this));
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Maps each of the six keys to its icon drawable and each key plus "_text" to its title
     * string; any other tag returns 0.
     */
    private int getIconResId(String tag) {
        int resId = 0;
        if (MenuItemConfig.itemKeys[0].equals(tag)) {
            resId = R.drawable.menu_fir_fir;
        } else if (MenuItemConfig.itemKeys[1].equals(tag)) {
            resId = R.drawable.menu_fir_five;
        } else if (MenuItemConfig.itemKeys[2].equals(tag)) {
            resId = R.drawable.menu_sec_five;
        } else if (MenuItemConfig.itemKeys[3].equals(tag)) {
            resId = R.drawable.menu_fir_six;
        } else if (MenuItemConfig.itemKeys[4].equals(tag)) {
            resId = R.drawable.menu_fir_seven;
        } else if (MenuItemConfig.itemKeys[5].equals(tag)) {
            resId = R.drawable.menu_fir_exit_scene;
        } else if ((MenuItemConfig.itemKeys[0] + "_text").equals(tag)) {
            resId = R.string.menu_fir_fir_text;
        } else if ((MenuItemConfig.itemKeys[1] + "_text").equals(tag)) {
            resId = R.string.menu_fir_five_text;
        } else if ((MenuItemConfig.itemKeys[2] + "_text").equals(tag)) {
            resId = R.string.menu_sec_five_text;
        } else if ((MenuItemConfig.itemKeys[3] + "_text").equals(tag)) {
            resId = R.string.menu_fir_six_text;
        } else if ((MenuItemConfig.itemKeys[4] + "_text").equals(tag)) {
            resId = R.string.menu_fir_seven_text;
        } else if ((MenuItemConfig.itemKeys[5] + "_text").equals(tag)) {
            resId = R.string.scene_exit_scene;
        }

        return resId;
    }

    public void refreshMenu() {
        // Redraws the grid from the existing item list; items are not rebuilt.
        menuAdapter.notifyDataSetChanged();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
