package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * A folder on the desktop or the dock: the folder icon and its title. While its folder is open
 * the icon is left out, and a dot marks a folder with something new in it.
 */
public class FolderIconTextView extends LauncherIconView {
    private boolean showNewFlag;
    private boolean notDrawIcon;

    public FolderIconTextView(Context context) {
        super(context);
    }

    public FolderIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowNewFlag(boolean show) {
        showNewFlag = show;
        invalidate();
    }

    public void setNotDrawIcon(boolean notDraw) {
        notDrawIcon = notDraw;
        if (icon != null) {
            icon.setAlpha(notDraw ? 0 : 255);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showNewFlag && !notDrawIcon) {
            Rect r = getIconRect();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(r.right, r.top + r.width() / 8f, r.width() / 8f, paint);
        }
    }
}
