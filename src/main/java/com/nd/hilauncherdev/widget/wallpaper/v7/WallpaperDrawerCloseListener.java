/*
 * Resets the bar when its pull drawer closes: the arrow plays the reset rotation, the button text
 * goes back to its closed label, and the auto-hide countdown that the open listener stopped starts
 * again.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SlidingDrawer;

import com.dorado.android.launcher91.R;

/**
 * 拉抽屉关闭监听事件
 *
 */
class WallpaperDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    /**
     * 抽屉组件
     */
    final WallpaperWidgetDrawer drawer;

    WallpaperDrawerCloseListener(WallpaperWidgetDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onDrawerClosed() {
        // 定义一个重置旋转图片角度动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(drawer.context, R.anim.wallpaper_widget_handle_reset_rotate);
        // 动画执行完毕后，是否停在结束时的角度上
        rotateAnimation.setFillAfter(true);
        // 开始动画
        drawer.arrowImage.startAnimation(rotateAnimation);
        // 切换文本
        drawer.moreButton.setText(R.string.widget_wallpaper_drawer_more);
        // 设置自动固定抽屉时间延时
        drawer.scheduleAutoHide();
    }
}
