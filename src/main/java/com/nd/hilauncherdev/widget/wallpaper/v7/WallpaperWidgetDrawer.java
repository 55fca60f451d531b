/*
 * Drives a wallpaper bar that holds a pull drawer and three buttons. The open and close listeners
 * update the shared arrowImage and moreButton and call cancelAutoHide or scheduleAutoHide, so at
 * most one HideRunnable is pending on the handler and that post is the countdown. Button clicks
 * start the wallpaper change service, copy the current wallpaper file, or open the drawer or the
 * wallpaper page, and the launcher's key callback routes back and menu to hide. initViews, run
 * from onFinishInflate, must have run before show, hide or the clicks are used.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.uri.UriIntents;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.myphone.mywallpaper.util.WallpaperDirectory;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

import java.io.File;

/**
 * Wallpaper bar with a pull drawer. show makes it visible and starts a 5000 ms auto-hide. Opening
 * the drawer stops the countdown and closing it restarts it. While attached, it listens for
 * launcher keys so that back or menu hides it.
 */
public class WallpaperWidgetDrawer extends RelativeLayout implements LauncherWidgetListener, View.OnClickListener{
    /**
     * 拉抽屉控件
     */
    private CustomSlidingDrawer slidingDrawer;
    /**
     * 固定抽屉内容view
     */
    private WallpaperDrawerContentView contentView;

    /**
     * Package-private, like arrowImage and moreButton, so the open and close listeners can reach
     * it.
     */
    Context context;
    /**
     * 抽屉打开或关闭时的动画
     */
    ImageView arrowImage;
    /**
     * 切换上一张壁纸
     */
    private TextView previousButton;
    /**
     * 保存壁纸到本地
     */
    private TextView saveButton;
    /**
     * 当抽屉打开或关闭时动态显示文本
     */
    TextView moreButton;
    /**
     * 自动固定移除抽屉代码块
     */
    private Runnable hideRunnable;
    /**
     * 处理自动固定抽屉引用
     */
    private Handler handler = new Handler();
    /**
     * 自动固定抽屉延时时长
     */
    private int hideDelayMillis = 5000;
    /**
     * 抽屉插件隐藏回调接口
     */
    public WallpaperHideCallback hideCallback;
    
    public WallpaperWidgetDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    public void setOnHideCallback(WallpaperHideCallback hideCallback){
    	this.hideCallback=hideCallback;
    }

    public WallpaperWidgetDrawer(Context context) {
        this(context, null);
        this.context = context;
    }
    
    /**
     * 添加一个自动固定抽屉的线程
     */
    final void scheduleAutoHide() {
        // Cancelling first means repeated calls restart the countdown instead of stacking posts,
        // for example show followed by a close callback.
        cancelAutoHide();
        hideRunnable = new HideRunnable(this);
        // 延时
        handler.postDelayed(hideRunnable, hideDelayMillis);
    }
    
    /**
     * 移去抽屉自动固定的线程
     */
    final void cancelAutoHide() {
        if (hideRunnable != null) {
            // Removal matches the stored instance, and clearing the field afterwards makes null
            // mean that no countdown is pending.
            handler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // 统计显示事件
        HiAnalytics.submitEvent(getContext(), 63000507, "tc1");
        // Scheduling comes before the drawer is closed; if the close fires the close listener,
        // that listener reschedules, and the earlier post is removed.
        scheduleAutoHide();
        // 如果此时抽屉是展开状态，则关闭抽屉
        if (slidingDrawer != null && slidingDrawer.isOpened()) {
            slidingDrawer.close();
        }
    }

    /**
     * 固定抽屉条之后，把抽屉条隐藏
     */
    public void hide() {
        setVisibility(View.GONE);
        // The onHide callback runs only when the drawer view exists, and it runs even if the
        // drawer was already closed.
        if(slidingDrawer != null) {
            // 固定抽屉
            if(slidingDrawer.isOpened()) {
                slidingDrawer.close();
            }
            // 接口回调
            if(hideCallback != null ) {
                hideCallback.onHide();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All child lookups happen here, so the view has to come from a layout that contains the
        // drawer and button ids.
        initViews();
    }
    
    private void initViews() {
        // The bar starts hidden until show is called.
        setVisibility(View.GONE);
        // 拉抽屉控件组件
        slidingDrawer = (CustomSlidingDrawer) findViewById(R.id.drawer);
        // 固定抽屉内容view
        contentView =  (WallpaperDrawerContentView) slidingDrawer.getContent();
        // 抽屉打开或关闭时的动画
        arrowImage =  (ImageView) findViewById(R.id.img_arrow);
        // 切换上一张壁纸
        previousButton =  (TextView) findViewById(R.id.tv_previous_wallpaper);
        // 保存壁纸到本地
        saveButton =  (TextView) findViewById(R.id.tv_save_wallpaper);
        // 当抽屉打开或关闭时动态显示文本
        moreButton =  (TextView) findViewById(R.id.tv_more_wallpaper);
        previousButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        slidingDrawer.setTouchableIds(new int[]{R.id.tv_previous_wallpaper,R.id.tv_save_wallpaper,R.id.tv_more_wallpaper});
        slidingDrawer.setOnDrawerOpenListener(new WallpaperDrawerOpenListener(this));
        slidingDrawer.setOnDrawerCloseListener(new WallpaperDrawerCloseListener(this));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering with the launcher is what delivers onKeyDownProcess; with no launcher
        // available, keys never reach this bar.
        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            launcher.addWidgetListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 移去事件处理线程
        cancelAutoHide();
        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            launcher.removeWidgetListener(this);
        }
    }

    /**
     * Hook that runs before the built-in back and menu handling; returning true consumes the key
     * and skips that handling. Here it always returns false.
     */
    protected boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    
    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        if (handleKeyDown(keyCode, event)) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                // Only the first press counts: held keys repeat with a count above zero, and those
                // repeats return false.
                final boolean singlePress = event.getRepeatCount() == 0;
                // When the bar is already hidden, false is returned and the key is left to the
                // caller.
                if (singlePress && getVisibility() == View.VISIBLE) {
                    hide();
                    return true;
                }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        AppSettings appSettings = AppSettings.getInstance();
        // 获得当前壁纸路径
        String currentPath = appSettings.getCurrentWallpaperPath();
        // Any button click stops the countdown, and it is not restarted here. Only the close
        // listener or show starts it again.
        cancelAutoHide();
        // 按钮事件消息
        switch (view.getId()) {
            case R.id.tv_previous_wallpaper:
                HiAnalytics.submitEvent(context, 63000507, "hhq");
                // 获得上一张壁纸路径
                String previousPath = appSettings.getPreviousWallpaperPath();
                // 如果当前壁纸与上一张相同，提示并返回
                if (!StringUtils.isEmpty((CharSequence) currentPath) && currentPath.equals(previousPath)) {
                    Toast.makeText(context, R.string.widget_wallpaper_drawer_previous_fail, Toast.LENGTH_SHORT).show();
                    break;
                }
                // 切换到上一张壁纸
                Intent intent = new Intent(getContext(), WallpaperChangeService.class);
                intent.putExtra("command", 2);
                intent.putExtra("path", previousPath);
                appSettings.saveWallpaperPath(previousPath);
                getContext().startService(intent);
                break;
            case R.id.tv_save_wallpaper:
                // 保存当前壁纸
                HiAnalytics.submitEvent(context, 63000507, "bc");
                // The target is the save directory plus the name that FileUtils.getFileName gives
                // for the current path. If a file with that name already exists, no copy is made,
                // yet the success toast still shows.
                String savePath = WallpaperDirectory.getSaveDir()+"/"+ FileUtils.getFileName(currentPath, true);
                if(!new File(savePath).exists()){
                    // 复制壁纸
                    FileUtils.copyFile(currentPath, savePath);
                }
                // 提示保存位置
                Toast.makeText(context, String.format(context.getString(R.string.widget_wallpaper_drawer_save_success), LauncherPaths.BASE_DIR_SHORT), Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_more_wallpaper:
                if(slidingDrawer == null){
                    return;
                }
                HiAnalytics.submitEvent(context, 63000507, "gd");
                // 抽屉已打开则进入壁纸页，否则打开抽屉
                if(slidingDrawer.isOpened()) {
                    Intent themeIntent = UriIntents.getThemeTabIntent(getContext(), "wallpaper", 0);
                    IntentUtils.startActivitySafely(LauncherHolder.getLauncher(), themeIntent);
                } else {
                    slidingDrawer.animateOpen();
                }
                break;
        }
    }

    /**
     * 刷新壁纸转盘，重置滚动高度
     */
    public void refreshContent() {
        // contentView is null only until inflation, so a refresh before then does nothing.
        if (contentView != null) {
            contentView.resetScrollView();
        }
    }

}
