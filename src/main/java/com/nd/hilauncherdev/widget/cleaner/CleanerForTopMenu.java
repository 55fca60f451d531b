/*
 * Draws a 1x1 memory-cleaner widget styled like a launcher icon: a sector view filled to the
 * used-memory percentage, a percent label, and a title painted directly onto the canvas below the
 * icon. Memory figures come from BatteryInfo through updateMemoryUsage. refreshDisplay then pushes
 * them into the views and, when triggered automatically, opens a CleanerFloatController with the
 * amount freed. Broadcast receivers registered while attached, plus the UpdateHandler, drive
 * refreshes. Each layout pass sets layoutTop in adjustIconLayout and then iconBounds, scale and
 * pivot in layoutElements, which dispatchDraw and drawTitle read, so drawing depends on a layout
 * having run.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.ViewHelper;
import com.nd.hilauncherdev.kitset.util.BatteryInfo;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.support.LauncherSupportHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconRectUtils;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeUtils;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

/**
 * 顶部栏
 */

public class CleanerForTopMenu extends LinearLayout {

    Context context;
    ImageView bgImage;
    ImageView circleView;
    CleanerSectorView sectorView;
    int usedPercent = 0;
    int usedPercentDelta = 0;
    /**
     * lastUsedMemory keeps the previous reading so the next update can compute the change; it
     * starts at 0.
     */
    private int lastUsedMemory, totalMemory;
    private int memoryDelta, usedMemory;
    TextView percentView;
    BatteryInfo memoryUtil;
    Animation rotateAnimation;
    CleanerFloatController memoryCleaner;

    protected Paint bgPaint;
    protected Paint titlePaint;

    private FrameLayout widget1x1Layout;
    private RelativeLayout innerLayout;

    protected int iconBackgroundSize;
    protected int iconTop;
    protected int contentTop;
    protected int iconAreaHeight, iconAreaHeightFull;
    protected int minPupulateAAHeight;
    String titleText;
    private Rect iconBounds;
    private Rect iconDrawRect;
    protected int iconSize;
    protected Paint titleShadowPaint;
    protected int titleShadowColor;
    protected int titleBaseline;
    protected int titleColor;
    boolean useSceneTitle;

    protected int titleHeight;


    private int titleX = 0;
    protected int titleWidth;
    private int titlePadding = 0;
    private int layoutTop = 0;

    float pivotX = 0;
    /**
     * currentScale and pivotX come from layoutElements and shrink the whole widget toward its top
     * centre when the view is smaller than the icon area.
     */
    private float currentScale = 1.0f;

    protected int minPaddingPx;

    /**
     * Static; refreshed from the current bounds whenever a layout pass sees a different size.
     */
    private static int cachedHeight = 0;

    private static int cachedWidth = 0;

    boolean wasPressed = false;
    /**
     * pressed is set on ACTION_DOWN and cleared by the next dispatchDraw.
     */
    boolean pressed = false;
    float pressScale = 0.9f;

    /**
     * While this is true, refreshDisplay does not open the float result view.
     */
    boolean cleanRunning = false;

    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    private BroadcastReceiver dismissReceiver = new DismissReceiver(this);
    Handler updateHandler = new UpdateHandler(this);

    public CleanerForTopMenu(Context context) {
        super(context);
        init(context);
    }

    public CleanerForTopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        memoryUtil = BatteryInfo.getInstance(context);
        rotateAnimation = new TopMenuRotateAnimation(this, 0, (360 * 5), 1,
                (float) 0.5, 1, (float) 0.5);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setAnimationListener(new TopMenuAnimationEndListener(this));
        initPaints();
        titleText = getContext().getString(R.string.memory_cleaner);
        useSceneTitle = ThemeSettings.getInstance(
                LauncherHolder.getApplicationContext()).isSceneMode()
                || ThemeManager.getInstance().getCurrentTheme().isSceneTheme()
                || LauncherHolder.isOnScene();

        memoryCleaner = new CleanerFloatController(context, updateHandler);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event changes state; up and cancel just redraw, so an unscaled frame
        // replaces the pressed one.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    final void updateMemoryUsage() {
        // Example: 1536 used of 4096 gives 37 (37.5 truncated). With totalMemory 0, the float
        // division gives NaN or Infinity, which cast to 0 or Integer.MAX_VALUE rather than
        // throwing.
        totalMemory = (int) memoryUtil.getTotalMemory();
        usedMemory = memoryUtil.getMemoryUsage(getContext())[0];
        usedPercent = (int) (((float) usedMemory * 100f) / ((float) totalMemory));
        // usedPercentDelta is the negated previous percentage, not a difference between two
        // readings.
        usedPercentDelta = -(int) (((float) lastUsedMemory * 100f) / ((float) totalMemory));
        // A negative memoryDelta means usage fell since the last reading; on the first call
        // lastUsedMemory is 0, so the delta equals the whole used amount.
        memoryDelta = usedMemory - lastUsedMemory;
        lastUsedMemory = usedMemory;
    }

    void refreshDisplay(boolean autoTrigger) {
        if (autoTrigger) {
            String.format(
                    context.getResources().getString(
                            R.string.quick_clean_released), "<font color=\"#9683cf\">"
                            + (-memoryDelta) + "M</font>");
            // The result panel gets the absolute change; if showing it throws, the controller's
            // cleaning flag is reset so it does not stay marked as cleaning.
            if (!cleanRunning) {
                try{
                    memoryCleaner.createView();
                    memoryCleaner.showWithResult(Math.abs(memoryDelta), totalMemory);
                } catch(Exception e){
                    e.printStackTrace();
                    if(memoryCleaner != null && memoryCleaner.isCleaning()){
                        memoryCleaner.setCleaning(false);
                    }
                }
            }
        }
        updatePercentText();
        // In scene mode the percent label is hidden, so its text becomes the painted title
        // instead.
        if (useSceneTitle && percentView != null) {
            titleText = percentView.getText().toString();
        }
        // sectorView must already have been found in onFinishInflate before any refresh runs.
        sectorView.setPercent(computePercent());
        sectorView.invalidate();
        invalidate();
    }

    private void updatePercentText() {
        String percStr = String.valueOf(computePercent()) + String.valueOf("%");
        percentView.setText(percStr);
    }

    private int computePercent() {
        // Uses the same truncated formula as usedPercent, recomputed from the stored usedMemory.
        return (int) (((float) usedMemory * 100f) / ((float) totalMemory));
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Uses the cached static size, refreshed from the current bounds on each layout pass.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width;
        int height;
        // The static cache is shared by every instance, but each pass overwrites it with this
        // view's own size, so width and height always equal the current bounds.
        if (cachedWidth != r - l) {
            cachedWidth = r - l;
        }
        width = cachedWidth;
        if (cachedHeight != b - t) {
            cachedHeight = b - t;
        }
        height = cachedHeight;

        // Order matters: adjustIconLayout sets layoutTop for innerLayout, and then layoutElements
        // sets the bounds and scale used when drawing.
        adjustIconLayout(height);
        innerLayout.layout(0, layoutTop, r - l, b - t);
        layoutElements(width, height);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        widget1x1Layout = (FrameLayout) findViewById(R.id.widget_cleaner_1x1_layout);
        innerLayout = (RelativeLayout) this.findViewById(R.id.layout);
        bgImage = (ImageView) findViewById(R.id.bg);
        sectorView = (CleanerSectorView) findViewById(R.id.sector_img);

        circleView = (ImageView) findViewById(R.id.circle);
        // Only the sector shows usage; the circle stays hidden.
        circleView.setVisibility(View.INVISIBLE);
        sectorView.setVisibility(View.VISIBLE);

        percentView = (TextView) findViewById(R.id.percent);

        if (useSceneTitle) {
            percentView.setVisibility(View.INVISIBLE);
        } else {
            percentView.setVisibility(View.VISIBLE);
        }

        ViewHelper.prepareView(sectorView);
        setOnClickListener(new MenuClickListener(this));
        // refreshContent needs percentView and sectorView, so it runs after the lookups above.
        refreshContent();
        reloadSettings();
    }

    protected void dispatchDraw(Canvas canvas) {
        // Press feedback scales the canvas to 0.9 around (width/2, width/2) for this one frame
        // only, then clears the flag.
        if (pressed) {
            pressed = false;
            canvas.scale(pressScale, pressScale, getWidth() / 2,
                    getWidth() / 2);
        }
        // This is applied after any press scale and shrinks around the top centre so oversized
        // content fits.
        canvas.scale(currentScale, currentScale, pivotX, 0f);
        // The title is painted before the children, so the icon views draw over it where they
        // overlap.
        this.drawTitle(canvas);
        super.dispatchDraw(canvas);

        int[] xy = new int[2];
        bgImage.getLocationInWindow(xy);
        // iconBounds is created in layoutElements; here its vertical extent is reset to the
        // background image's span before the foreground overlay rectangle is rebuilt.
        iconBounds.top = layoutTop;
        iconBounds.bottom = layoutTop + bgImage.getHeight();
        iconDrawRect = IconRectUtils.toDrawRect(iconBounds);
        // The icon foreground bitmap is drawn last, on top of the children, and only in large-icon
        // mode when it is supported and enabled.
        if (!wasPressed && LauncherSupportHelper.isIconFrontgroundSupported(getContext()) && LauncherHolder.isLargeIconMode()) {
            if (LauncherHolder.iconFrontground != null && SettingsManager.getInstance().isIconFrontgroundEnabled()) {
                canvas.drawBitmap(LauncherHolder.iconFrontground, null, iconDrawRect, null);
            }
        }
    }

    private void adjustIconLayout(int height) {
        if (LauncherHolder.isLargeIconMode()) {
            // Centres the icon-plus-title block vertically; for example, height 200 and a block of
            // 160 give 20. A block taller than the view falls back to minPaddingPx, which
            // layoutElements only sets later in the pass, so it is 0 on the first layout.
            layoutTop = (height - calcTitleHeight(context)) / 2;
            if (layoutTop < 0) {
                layoutTop = minPaddingPx;
            }
            ViewGroup.LayoutParams lp = widget1x1Layout.getLayoutParams();
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.app_background_size);
            lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.app_background_size);
            percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.cleanerwidget1x1_percent_tv_size));
        } else {
            // Plain mode sizes the frame to the launcher icon size and shrinks the percent text to
            // 83%.
            layoutTop = (height - calcTitleHeightPlain(context)) / 2;
            if (layoutTop < 0) {
                layoutTop = minPaddingPx;
            }
            ViewGroup.LayoutParams lp = widget1x1Layout.getLayoutParams();
            lp.height = IconSizeUtils.getIconSize(getContext());
            lp.width = IconSizeUtils.getIconSize(getContext());
            percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.cleanerwidget1x1_percent_tv_size) * 0.83f);
        }
    }

    private int calcTitleHeight(Context context) {
        int iconBkSize = context.getResources().getDimensionPixelSize(R.dimen.app_background_size);
        Paint p = new Paint();
        p.setTextSize(SettingsManager.getInstance().getTextSize());
        int fontHeight = p.getFontMetricsInt(null);
        // Font height is floored at LauncherHolder.defaultFontMeasureSize, so small text sizes
        // still reserve a full title row.
        if (fontHeight < LauncherHolder.defaultFontMeasureSize) {
            fontHeight = LauncherHolder.defaultFontMeasureSize;
        }
        // Example: background 96, padding 4 on each side and font height 30 give 134.
        int iconAreaHeight = iconBkSize + minPaddingPx + minPaddingPx + fontHeight;
        return iconAreaHeight;
    }

    private int calcTitleHeightPlain(Context context) {
        int iconSize = IconSizeUtils.getIconSize(getContext());
        Paint p = new Paint();
        p.setTextSize(SettingsManager.getInstance().getTextSize());
        int fontHeight = p.getFontMetricsInt(null);
        if (fontHeight < LauncherHolder.defaultFontMeasureSize) {
            fontHeight = LauncherHolder.defaultFontMeasureSize;
        }
        int iconAreaHeight = iconSize + minPaddingPx + minPaddingPx + fontHeight;
        return iconAreaHeight;
    }

    final void refreshContent() {
        updateMemoryUsage();
        refreshDisplay(false);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("cleanerwidget1x1floatview_dismission_action");
        // Each registration here is paired with an unregister in onDetachedFromWindow;
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        getContext().registerReceiver(dismissReceiver, iFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.pandahome.cleaner");
        filter.addAction("com.nd.pandahome.cleaners.refresh");
        getContext().registerReceiver(refreshReceiver, filter);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(refreshReceiver);
        getContext().unregisterReceiver(dismissReceiver);
        try {
            // Any exception from dismissing the float view is logged, so detaching still
            // completes.
            if (memoryCleaner != null) {
                memoryCleaner.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadSettings() {
        // Recomputed the same way as in init so that a theme or scene change takes effect. The
        // title and label visibility then follow it, and memory is refreshed off the UI thread by
        // RefreshRunnable.
        useSceneTitle = ThemeSettings.getInstance(
                LauncherHolder.getApplicationContext()).isSceneMode()
                || ThemeManager.getInstance().getCurrentTheme().isSceneTheme()
                || LauncherHolder.isOnScene();
        updateTitleVisibility();
        ThreadUtils.runInBackground(new RefreshRunnable(this));
    }

    protected void drawTitle(Canvas canvas) {
        // drawText's y is the baseline, so the title sits one font height below the icon bottom,
        // plus titlePadding in plain mode.
        if (!StringUtils.isEmpty((CharSequence) titleText)) {
            if (LauncherHolder.isLargeIconMode()) {
                canvas.drawText(titleText.toString(), computeTitleX(),
                        iconBounds.bottom + titleHeight, titlePaint);
            } else {
                canvas.drawText(titleText.toString(), computeTitleX(),
                        iconBounds.bottom + titlePadding + titleHeight, titlePaint);
            }
        }
    }

    final void initPaints() {
        titlePaint = new Paint();
        bgPaint = new Paint();
        titleColor = SettingsManager.getInstance().getTextColor();
        // The title shadow colour is derived from the configured text colour.
        titleShadowColor = ColorUtils.getShadowColor(255, titleColor);
        titlePaint.setDither(true);
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(titleColor);
        titlePaint.setShadowLayer(1, 1, 1, titleShadowColor);
        titlePaint.setTextSize(SettingsManager.getInstance().getTextSize());
        PaintUtils.refreshPaint(titlePaint);
        bgPaint.setDither(true);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.BLACK);

        titleShadowPaint = new Paint();
        titleShadowPaint.setDither(true);
        titleShadowPaint.setAntiAlias(true);
        titleShadowPaint.setColor(Color.WHITE);
        titleShadowPaint.setShadowLayer(1, 1, 1, Color.BLACK);
        titleShadowPaint.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.text_size));
    }

    protected void layoutElements(int width, int height) {

        if (iconBounds == null) {
            iconBounds = new Rect();
        }

        // This measures the default title only; computeTitleX remeasures the actual titleText when
        // drawing.
        titleWidth = (int) titlePaint.measureText(getContext().getString(
                R.string.memory_cleaner));
        titlePadding = getResources().getDimensionPixelSize(R.dimen.text_drawpadding);
        iconBackgroundSize = getContext().getResources().getDimensionPixelSize(R.dimen.app_background_size);
        minPaddingPx = getContext().getResources().getDimensionPixelSize(R.dimen.min_padding);
        iconSize = IconSizeUtils.getIconSize(getContext());
        int fontHeight = titlePaint.getFontMetricsInt(null);
        if (fontHeight < LauncherHolder.defaultFontMeasureSize) {
            fontHeight = LauncherHolder.defaultFontMeasureSize;
        }
        titleHeight = fontHeight;
        // iconAreaHeight is for normal icons and iconAreaHeightFull is for the large background;
        // the V variables pick whichever mode is active.
        iconAreaHeight = iconSize + minPaddingPx + minPaddingPx + titleHeight;
        iconAreaHeightFull = iconBackgroundSize + minPaddingPx
                + minPaddingPx + titleHeight;
        int iconSizeV = iconSize;
        int iconAreaHeightV = iconAreaHeight;
        if (LauncherHolder.isLargeIconMode()) {
            iconSizeV = iconBackgroundSize;
            iconAreaHeightV = iconAreaHeightFull;
        }
        float xScale = 1f;
        float yScale = 1f;
        // Example: width 80, minPaddingPx 4 and icon 96 give 80 < 100, so xScale is 0.8 and the
        // icon starts at 4; otherwise it is centred horizontally.
        if (width < minPaddingPx + iconSizeV) {
            xScale = (float) width * 1f / (minPaddingPx + iconSizeV);
            iconBounds.left = minPaddingPx;
        } else {
            iconBounds.left = (width - iconSizeV) / 2;
        }
        iconBounds.right = iconBounds.left + iconSizeV;
        // A view that is too short scales down and pins to the padding; otherwise content is
        // centred. iconTop and contentTop use the normal and full heights respectively, whatever
        // the mode.
        if (height < iconAreaHeightV) {
            yScale = (float) height * 1f / iconAreaHeightV;
            iconTop = minPaddingPx;
            contentTop = minPaddingPx;
            iconBounds.top = minPaddingPx;
        } else {
            iconTop = (height - iconAreaHeight) / 2;
            contentTop = (height - iconAreaHeightFull) / 2;
            iconBounds.top = (height - iconAreaHeightV) / 2;
        }
        iconBounds.bottom = iconBounds.top + iconSizeV;
        // The smaller scale is used so the block fits both ways; for example, 0.8 and 1 give 0.8.
        currentScale = (xScale < yScale ? xScale : yScale);
        pivotX = width / 2;
        iconDrawRect = IconRectUtils.toDrawRect(iconBounds);
    }

    private final float computeTitleX() {
        float x;
        // Before the first layout the width is 0, and the title starts at x 0.
        if (getWidth() == 0) {
            x = 0f;
        } else {
            int width = getWidth();
            titleWidth = (int) titlePaint.measureText(titleText);
            // Example: width 120 and title 60 give x 30; a title wider than the view gets a
            // negative x and overflows both edges equally.
            titleX = (width - titleWidth) / 2;
            x = titleX;
        }
        return x;
    }

    public float getIconBottom() {
        // The height is set in adjustIconLayout; -1 means the inner layout has not been inflated
        // yet.
        if(widget1x1Layout != null){
            return layoutTop + widget1x1Layout.getLayoutParams().height;
        }
        return -1;
    }

    private void updateTitleVisibility() {
        // In scene mode the title is left to refreshDisplay, which fills it with the percent text;
        // otherwise the default title is restored.
        if (useSceneTitle) {
            percentView.setVisibility(View.INVISIBLE);
        } else {
            titleText = getContext().getString(R.string.memory_cleaner);
            percentView.setVisibility(View.VISIBLE);
        }
    }

}
