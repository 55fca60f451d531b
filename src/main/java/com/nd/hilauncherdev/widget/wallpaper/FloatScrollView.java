package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.myphone.wallpaper.model.WallpaperInfo;

/**
 * Horizontal strip of wallpaper tiles in the wallpaper drawer: the current wallpaper, the one
 * before it, the saved wallpapers already used, a tile for the first new one, and "more". A tap
 * applies a tile's wallpaper. A long press starts edit mode, where a tap on the shown new
 * wallpaper takes its tile away and counts it as seen; a tap on any other tile ends edit mode.
 * After setmFirstLayout(true) the next layout scrolls back to the first tile.
 */
public class FloatScrollView extends HorizontalScrollView implements View.OnClickListener, View.OnLongClickListener {
    final WallpaperRepository wallpaperRepository = new WallpaperRepository();
    boolean editMode;
    private boolean mFirstLayout = true;
    private final LinearLayout strip;

    public FloatScrollView(Context context) {
        this(context, null);
    }

    public FloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setmFirstLayout(boolean firstLayout) {
        mFirstLayout = firstLayout;
    }

    /**
     * Builds the tiles again and lays them out.
     */
    public void refreshLayout() {
        strip.removeAllViews();
        editMode = false;
        String current = AppSettings.getInstance().getCurrentWallpaperPath();
        String last = AppSettings.getInstance().getPreviousWallpaperPath();
        if (!TextUtils.isEmpty(current)) {
            addTile().setIsCurrent(current);
        }
        if (!TextUtils.isEmpty(last) && !last.equals(current)) {
            addTile().setIsLast(last);
        }
        for (WallpaperInfo w : wallpaperRepository.getWallpapers()) {
            if (wallpaperRepository.isUsed(getContext(), w) && !w.path.equals(current) && !w.path.equals(last)) {
                addTile().setWallpaper(w);
            }
        }
        addTile().setIsUnused();
        addTile().setMoreButton(true);
        ((FloatPreviewView) strip.getChildAt(0)).setIsSelected(!TextUtils.isEmpty(current));
        requestLayout();
        invalidate();
        post(new Runnable() {
            public void run() {
                for (int i = 0; i < strip.getChildCount(); i++) {
                    ((FloatPreviewView) strip.getChildAt(i)).loadPreview();
                }
            }
        });
    }

    private FloatPreviewView addTile() {
        FloatPreviewView tile = new FloatPreviewView(getContext());
        tile.setScrollView(this);
        tile.setOnClickListener(this);
        tile.setOnLongClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(getContext(), 64),
                DisplayUtils.dipToPx(getContext(), 96));
        lp.setMargins(8, 8, 8, 8);
        strip.addView(tile, lp);
        return tile;
    }

    @Override
    public void onClick(View v) {
        FloatPreviewView tile = (FloatPreviewView) v;
        if (editMode) {
            if (tile.isRemovable()) {
                wallpaperRepository.markUsed(getContext(), tile.getWallpaper());
                strip.removeView(tile);
            } else {
                editMode = false;
            }
        } else if (tile.applyWallpaper()) {
            refreshLayout();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        editMode = true;
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mFirstLayout) {
            mFirstLayout = false;
            scrollTo(0, 0);
        }
    }
}
