/*
 * Reacts to the wallpaper pull drawer opening: the arrow rotates and stays at its end angle, the
 * button text changes, an analytics event is recorded, and the auto-hide countdown stops so the
 * open drawer stays shown.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SlidingDrawer;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * 拉抽屉打开监听事件
 *
 */
class WallpaperDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    /**
     * 抽屉组件
     */
    final WallpaperWidgetDrawer drawer;

    WallpaperDrawerOpenListener(WallpaperWidgetDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onDrawerOpened() {
        // 加载旋转动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(drawer.context, R.anim.wallpaper_widget_handle_rotate);
        // 动画执行完毕后，是否停在结束时的角度上
        rotateAnimation.setFillAfter(true);
        // 开始动画，旋转图片
        drawer.arrowImage.startAnimation(rotateAnimation);
        // 切换文本
        drawer.moreButton.setText(R.string.widget_wallpaper_drawer_detail);
        HiAnalytics.submitEvent(drawer.context, 63000507, "ck");
        // 移去抽屉自动固定线程
        drawer.cancelAutoHide();
    }
}
