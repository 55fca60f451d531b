/*
 * Ends a menu item's release animation: it restores the item's idle ring and icon, hides the edit
 * menu, adds a blurred wallpaper for the add-app and add-widget items, and then schedules a
 * HideDelayRunnable.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.View;
import android.view.animation.Animation;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

class MenuItemHideListener implements  Animation.AnimationListener {

    final MenuItem menuItem;

    MenuItemHideListener(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The press animation's fill-after kept the ring in its pressed state, so it is both
        // hidden and cleared here.
        menuItem.outerImage.setVisibility(View.INVISIBLE);
        menuItem.outerImage.clearAnimation();
        if (menuItem.normalIconRes > 0) {
            menuItem.iconImage.setImageResource(menuItem.normalIconRes);
        }

        menuItem.parentMenu.hide();

        //添加应用或小部件时先加上模糊壁纸
        if ((menuItem.getId() == R.id.item_add_app || menuItem.getId() == R.id.item_add_widget)
                && LauncherHolder.getLauncher() != null) {
            LauncherAnimationHelp.AddBlurWallpaper(LauncherHolder.getLauncher());
        }

        //在蓝色动画时间之后再推迟100ms执行
        menuItem.postDelayed(new HideDelayRunnable(this), LauncherAnimationHelp.getBlueTime() + 100);
    }


}
