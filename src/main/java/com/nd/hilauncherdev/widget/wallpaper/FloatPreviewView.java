/*
 * Shows one wallpaper tile inside a FloatScrollView, using the decoded preview as its background
 * and applying that wallpaper when tapped. A tile is a "more" button that opens the theme shop's
 * wallpaper tab, a current or last tile backed by a stored path, or a tile backed by a
 * WallpaperInfo. An unused tile with no WallpaperInfo yet is filled in asynchronously through
 * WallpaperPreviewLoader and PreviewLoadListener. onDraw adds a stroked border when selected and a
 * nine-patch overlay otherwise, and the bitmap is freed on detach.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.uri.UriIntents;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.myphone.wallpaper.model.WallpaperInfo;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

public class FloatPreviewView extends TextView {
    WallpaperInfo wallpaper;
    /**
     * Ensures the asynchronous loader is started at most once for this view.
     */
    boolean loadRequested = false;

    private String path;
    private Paint borderPaint;
    private Bitmap previewBitmap;
    private FloatScrollView scrollView;
    private NinePatchDrawable unselectedFg;
    private boolean unused = false;
    private boolean isCurrent = false;
    private boolean isLast = false;
    private boolean isSelected = false;
    private boolean hasPath = false;
    private boolean previewLoaded = false;

    private boolean wallpaperChanged = false;

    private int borderWidth = 0;

    BroadcastReceiver receiver = null;

    public FloatPreviewView(Context context) {
        this(context, null);
    }

    public FloatPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Placeholder background shown until a preview is loaded; releaseBitmap restores it.
        this.setBackgroundResource(R.drawable.theme_shop_v6_theme_no_find_small);
        this.setGravity(Gravity.CENTER);
        unselectedFg = (NinePatchDrawable)getResources().getDrawable(R.drawable.wallpaper_widget_float_preview_unselected_fg);
    }

    void setScrollView(FloatScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setIsUnused() {
        this.unused = true;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }


    /**
     * Current and last tiles take their path from here, not from the WallpaperInfo.
     */
    public void setIsCurrent(String path) {
        this.isCurrent = true;
        this.hasPath = true;
        this.path = path;
    }

    public void setIsLast(String path) {
        this.isLast = true;
        this.hasPath = true;
        this.path = path;
    }

    public void setWallpaper(WallpaperInfo wallpaper) {
        this.wallpaper = wallpaper;
    }

    public void releaseBitmap() {
        if (previewBitmap != null) {
            // The placeholder is set before recycling so the view never draws a recycled bitmap.
            this.setBackgroundResource(
                    R.drawable.theme_shop_v6_theme_no_find_small);
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    private boolean isMoreButton = false;
    public void setMoreButton(boolean isMoreButton) {
        this.isMoreButton = isMoreButton;
    }

    /**
     * Returns true only when the change service is started with a path that differs from the
     * stored current path. Example: current "a", tile "b" starts command 2 with "b", stores last
     * "a", current "b", previousWallpaperPath "a", and returns true; a tile whose path equals
     * current returns false.
     */
    public boolean applyWallpaper() {
        boolean needRefresh = false;
        String wallpaperPath = null;
        if (isMoreButton) {
            Intent intent = UriIntents.getThemeTabIntent(getContext(), "wallpaper", 0);
            IntentUtils.startActivitySafely(LauncherHolder.getLauncher(), intent);
        } else {
            HiAnalytics.submitEvent(getContext(), 63000507, "yy");
            if (isCurrent || isLast) {
                // A current or last tile without a path does nothing and reports no refresh.
                if (!hasPath || StringUtils.isEmpty((CharSequence) path)) return needRefresh;

                wallpaperPath = path;
            } else {
                if (wallpaper == null || StringUtils.isEmpty((CharSequence) wallpaper.path))
                    return needRefresh;
                // Applying an unused wallpaper marks it as used in the scroll view's repository.
                if (unused) {
                    scrollView.wallpaperRepository.markUsed(getContext(), wallpaper);
                }

                wallpaperPath = wallpaper.path;
            }

            AppSettings appSettings = AppSettings.getInstance();
            String currentpath = appSettings.getCurrentWallpaperPath();

            if (!StringUtils.isEmpty((CharSequence) wallpaperPath) && !wallpaperPath.equals(currentpath)) {
                wallpaperChanged = true;
                needRefresh = true;
                Intent intent = new Intent(getContext(), WallpaperChangeService.class);
                intent.putExtra("command", 2);
                intent.putExtra("path", wallpaperPath);
                getContext().startService(intent);

                if (StringUtils.isEmpty((CharSequence) currentpath) || !currentpath.equals(wallpaperPath)) {
                    // The old current path becomes the last path, stored as "" when there was
                    // none.
                    appSettings.setLastWallpaperPath((StringUtils.isEmpty((CharSequence) currentpath)) ? "" : currentpath);
                    appSettings.setCurrentWallpaperPath(wallpaperPath);
                    if (!StringUtils.isEmpty((CharSequence) currentpath)) {
                        WallpaperWidget1x1.previousWallpaperPath = currentpath;
                    }
                }
            }
        }
        return needRefresh;
    }

    WallpaperLoadCallback loadCallback = new PreviewLoadListener(this);

    /**
     * Resolves the path the same way as applyWallpaper, decodes once at the measured size, and
     * keeps the placeholder if decoding returns null or throws.
     */
    final void loadPreviewBitmap() {
        if (isMoreButton) {
            this.setBackgroundResource(
                    R.drawable.widget_wallpaper_drawer_item_more_selector);
            invalidate();
            return ;
        }

        String path = null;
        if (isCurrent || isLast) {
            if (!StringUtils.isEmpty((CharSequence) this.path)) {
                path = this.path;
            } else {
                return;
            }
        } else {
            if (wallpaper != null && !StringUtils.isEmpty((CharSequence) wallpaper.path)) {
                path = wallpaper.path;
            } else {
                return;
            }
        }

        try {
            if (previewBitmap == null) {
                previewBitmap = BitmapUtils.loadBitmap(
                        Uri.parse(path),
                        getContext(),
                        getMeasuredWidth(),
                        getMeasuredHeight());
            }
            if (previewBitmap != null) {
                previewLoaded = true;
                setBackgroundDrawable(new BitmapDrawable(getResources(), previewBitmap));
                this.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips work once a bitmap exists; only an unused tile with no wallpaper yet goes through the
     * asynchronous loader, and only on its first request.
     */
    public void loadPreview() {
        if (previewBitmap != null) return;
        if (isCurrent || isLast) {
            loadPreviewBitmap();
        } else if (unused) {
            if (wallpaper != null) {
                loadPreviewBitmap();
            } else if (!loadRequested){
                loadRequested = true;
                new WallpaperPreviewLoader().load(getContext(), scrollView.wallpaperRepository, loadCallback);
            }
        } else {
            loadPreviewBitmap();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the preview when the view leaves the window; a later loadPreview decodes it again.
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        if (receiver != null) {
            this.getContext().unregisterReceiver(receiver);
        }
    }

    /**
     * A tile is removable only in edit mode, when unused, once its preview has loaded, and if this
     * view has not applied it as wallpaper.
     */
    boolean isRemovable() {
        return (scrollView.editMode && unused && previewLoaded && !wallpaperChanged);
    }

    WallpaperInfo getWallpaper() {
        return wallpaper;
    }

    /**
     * Created on first use; borderWidth is set to 3 dp at the same time.
     */
    private Paint getBorderPaint() {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderWidth = DisplayUtils.dipToPx(this.getContext(), 3);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(0xFFF0BA69);
        }
        return borderPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the view's edges, so part of the border falls outside the
        // canvas and is clipped.
        if (isSelected) {
            Rect rect = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawRect(rect, getBorderPaint());
        } else {
            if (unselectedFg != null) {
                unselectedFg.setBounds(new Rect(0, 0, getWidth(), getHeight()));
                unselectedFg.draw(canvas);
            }
        }
    }
}
