package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * The 1x1 wallpaper widget of the desktop (item type 2025): a tap brings up the wallpaper bar.
 */
public class WallpaperWidget1x1 extends ImageView implements View.OnClickListener {
    /** The wallpaper shown before the one a tile of the bar applied last. */
    public static String previousWallpaperPath;

    public WallpaperWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.widget_wallpaper_1x1_preview);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (LauncherHolder.getLauncher() != null) {
            LauncherHolder.getLauncher().showWallpaperWidget();
        }
    }
}
