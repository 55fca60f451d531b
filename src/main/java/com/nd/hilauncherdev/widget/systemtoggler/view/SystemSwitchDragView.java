package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * The picked-up switch cell, a bit larger and see-through, that follows the finger over the whole
 * panel in a window of its own (inside the layer when there is no window yet).
 */
public class SystemSwitchDragView extends DragView {
    private final int registrationX;
    private final int registrationY;
    private final int width;
    private final int height;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    /** The texture is the whole cell: textureLeft and textureTop are 0 here. */
    public SystemSwitchDragView(Context context, View source, int registrationX, int registrationY,
                                int textureLeft, int textureTop, int textureWidth, int textureHeight) {
        super(context, source, registrationX, registrationY);
        this.registrationX = registrationX;
        this.registrationY = registrationY;
        width = textureWidth;
        height = textureHeight;
        scale = 1.2f;
        setAlpha(155 / 255f);
    }

    /** Shows the cell on the editable-cell background while it is carried. */
    public void setUseBackgroundDrawable(boolean use) {
        setBackgroundResource(use ? R.drawable.ic_switch_editable_menu : 0);
    }

    public void show(ViewGroup layer, IBinder windowToken, int touchX, int touchY) {
        if (windowToken == null) {
            show(layer, touchX, touchY);
            return;
        }
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(width, height, touchX - registrationX, touchY - registrationY,
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.token = windowToken;
        windowManager.addView(this, params);
    }

    @Override
    public void move(int touchX, int touchY) {
        if (params == null) {
            super.move(touchX, touchY);
            return;
        }
        params.x = touchX - registrationX;
        params.y = touchY - registrationY;
        windowManager.updateViewLayout(this, params);
    }

    @Override
    public void remove() {
        if (params == null) {
            super.remove();
        } else if (getParent() != null) {
            windowManager.removeView(this);
        }
    }
}
