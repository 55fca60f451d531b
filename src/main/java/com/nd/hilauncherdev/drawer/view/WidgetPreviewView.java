/*
 * A grid cell drawn by hand for one drawer entry. It measures as a square picture area plus room
 * for two text lines. It draws the entry's picture, title and size label, and overlays
 * progressText and statusDrawable when they are set. The receiver made with this view is
 * registered for five actions while the view is attached to a window and unregistered on detach.
 * itemInfo must be a DrawerItemBase, because onDraw casts it.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.drawer.widget.DrawerItemBase;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadTaskService;

/**
 * A widget of the drawer's widget list: its picture, its name and size under it, and, while its
 * app downloads, the progress over the picture (or the paused or downloaded mark in a corner).
 * While on screen it listens for the broadcasts that change what it shows.
 */
public class WidgetPreviewView extends View {
    public static final String ACTION_WIDGET_REFRESH = "com.nd.hilauncherdev.drawer.WIDGET_REFRESH";
    public static final String ACTION_WIDGET_PROMPT = "com.nd.hilauncherdev.drawer.WIDGET_PROMPT";
    public static final String ACTION_DOWNLOAD_REMOVED = "com.nd.hilauncherdev.drawer.DOWNLOAD_REMOVED";

    final Context context;
    ItemInfo itemInfo;
    final Paint textPaint = new Paint();
    DownloadTaskService downloadService;
    String progressText = "";
    Drawable statusDrawable;
    /**
     * One receiver per view; it is registered and unregistered once in each attach cycle.
     */
    private final WidgetPreviewReceiver receiver = new WidgetPreviewReceiver(this);

    public WidgetPreviewView(Context context, ItemInfo info) {
        super(context);
        this.context = context;
        itemInfo = info;
        PaintUtils.refreshPaint(textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled by display density, for example 28 px at density 2.0.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter("nd.panda.action.internal.refresh.app.name");
        filter.addAction(ACTION_WIDGET_REFRESH);
        filter.addAction(DownloadManageConstants.ACTION_DOWNLOAD_STATE);
        filter.addAction(ACTION_WIDGET_PROMPT);
        filter.addAction(ACTION_DOWNLOAD_REMOVED);
        context.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context.unregisterReceiver(receiver);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the width plus 2.5 text lines: a width of 200 with 28 px text gives 270.
        setMeasuredDimension(width, width + (int) (textPaint.getTextSize() * 2.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        DrawerItemBase item = (DrawerItemBase) itemInfo;
        Drawable picture = item.drawable;
        // The entry's own drawable wins. Otherwise a widget uses its preview resource when the id
        // is not -1, and falls back to its icon.
        if (picture == null && item instanceof DrawerWidgetInfo) {
            DrawerWidgetInfo widget = (DrawerWidgetInfo) item;
            picture = widget.getPreviewResId() != -1 ? getResources().getDrawable(widget.getPreviewResId()) : widget.getIcon();
        }
        if (picture != null) {
            // The picture is inset by an eighth of the width on each side: a width of 200 gives
            // bounds from 25 to 175.
            picture.setBounds(w / 8, w / 8, w * 7 / 8, w * 7 / 8);
            picture.draw(canvas);
        }
        float line = textPaint.getTextSize();
        // The title baseline sits one text line below the picture, and String.valueOf turns a null
        // title into "null".
        canvas.drawText(String.valueOf(item.getTitle()), w / 2f, w + line, textPaint);
        canvas.drawText(item.sizeLabel, w / 2f, w + line * 2.2f, textPaint);
        if (progressText != null && progressText.length() > 0) {
            // The progress text is centred over the picture.
            canvas.drawText(progressText, w / 2f, w / 2f, textPaint);
        }
        if (statusDrawable != null) {
            // The status mark fills the top-right quarter-width square.
            statusDrawable.setBounds(w * 3 / 4, 0, w, w / 4);
            statusDrawable.draw(canvas);
        }
    }
}
