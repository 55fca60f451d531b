/*
 * One satellite button of the edit menu: an outer ring, an icon and a title, all centred on the
 * view. The constructor inflates the item layout, reads the text, normal icon and pressed icon
 * from XML attributes, and records the drawable heights that getOuterHeight and getTitleOffset
 * expose. A touch on the icon plays a press animation that swaps in the pressed icon; the release
 * animation ends in MenuItemHideListener, which restores the item, hides the menu and posts a
 * delayed runnable. onMenuItemSelected clears the launcher's interactive flag, then maps the item
 * id to a workspace theme, wallpaper or effect change, or to the launcher's add-app or add-widget
 * screen. onTouch and playReturnAnimation read parentMenu, so setParentMenu must be called before
 * either runs.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.ViewEffects;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;

public class MenuItem extends ViewGroup implements View.OnClickListener, View.OnTouchListener {

    /**
     * Used to read the standard android:text attribute, which the EditMenuItem styleable does not
     * cover.
     */
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_STATE = 0;

    /**
     * -1 marks an absent attribute; the checks later test > 0, so the -1 default is never used as
     * a resource.
     */
    private int textResId = -1;
    /**
     * Package-visible so MenuItemHideListener can put the normal icon back.
     */
    int normalIconRes = -1;
    private int pressedIconRes = -1;

    //Icon 高度
    private int normalIconHeight = 0;
    //外框的高度
    private int outerIconHeight = 0;

    /**
     * Set by the parent through setParentMenu; onTouch and playReturnAnimation dereference it.
     */
    LauncherEditMenu parentMenu;

    private TextView titleText;
    ImageView outerImage;
    ImageView iconImage;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated in the constructor, so the child views exist by the time onFinishInflate looks
        // them up.
        LayoutInflater.from(context).inflate( R.layout.launcher_edit_menu_item, this);

        // Obtained before the null check on attrs and recycled at the end of the constructor on
        // both paths.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditMenuItem);
        if (attrs != null) {
            textResId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "text", -1);
            // Indexes 0 and 1 are the first two attributes of the EditMenuItem styleable; each
            // falls back to -1 if unset.
            normalIconRes = ta.getResourceId(0, -1);
            pressedIconRes = ta.getResourceId(1, -1);
            if (normalIconRes != -1) {
                // Intrinsic height in pixels; it stays 0 without a normal icon, and getTitleOffset
                // then subtracts half the full ring height.
                normalIconHeight = getResources().getDrawable(normalIconRes).getIntrinsicHeight();
            }
        }
        //用于半径计算用  求得最大的卫星半径
        outerIconHeight = getResources().getDrawable(R.drawable.edit_menu_item_outer).getIntrinsicHeight();
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with an UNSPECIFIED spec so they report their natural sizes, which
        // onLayout uses to centre them.
        int[] maxSize = DisplayUtils.getScreenSize();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(maxSize[0], MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(maxSize[1], MeasureSpec.UNSPECIFIED));
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxSize[0], MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(maxSize[0], MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The ring and icon are centred on the view's centre: in a 400 px view an 80 px icon spans
        // 160 to 240 on both axes.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        outerImage.layout(centerX - outerImage.getMeasuredWidth() / 2,
            centerY - outerImage.getMeasuredHeight() / 2,
            centerX + outerImage.getMeasuredWidth() / 2,
            centerY + outerImage.getMeasuredHeight() / 2);

        int paddingBottom = iconImage.getPaddingBottom();
        iconImage.layout(centerX - iconImage.getMeasuredWidth() / 2,
            centerY - iconImage.getMeasuredHeight() / 2,
            centerX + iconImage.getMeasuredWidth() / 2,
            centerY + iconImage.getMeasuredHeight() / 2);

        // The title starts at the icon's bottom minus the icon's bottom padding; the dip term is
        // 0, so it adds nothing.
        int titleTop = iconImage.getBottom() + DisplayUtils.dipToPx(getContext(), 0f) - paddingBottom;
        titleText.layout(centerX - titleText.getMeasuredWidth() / 2,
            titleTop,
            centerX + titleText.getMeasuredWidth() / 2,
            titleTop + titleText.getMeasuredHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        outerImage = (ImageView) findViewById(R.id.iv_outer);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        // Listeners sit on the icon, not on the whole item, so only touches on the icon start the
        // press animation.
        iconImage.setOnTouchListener(this);
        iconImage.setOnClickListener(this);
        ViewEffects.apply(iconImage);        
        titleText = (TextView) findViewById(R.id.tv_title);
        // The > 0 test also skips the -1 left when android:text is absent.
        if (textResId > 0) {
            titleText.setText(textResId);
        }
    }

    /**
     * Comes from the drawable's intrinsic height, not from measurement, so it can be read before
     * layout.
     */
    public int getOuterHeight() {
        return outerIconHeight;
    }

    /**
     * Title height minus half the gap between the measured ring height and the icon height; a 120
     * px ring, 80 px icon and 30 px title give 30 - 20 = 10. It reads measured sizes, so it needs
     * a measure pass first.
     */
    public int getTitleOffset() {
        //文字偏移量
        int iconHeightGap = (outerImage.getMeasuredHeight() - normalIconHeight) / 2;
        return titleText.getMeasuredHeight() + DisplayUtils.dipToPx(getContext(), 0f) - iconHeightGap;
    }

    /**
     * Entry animation: the icon moves in from (xOffset, yOffset) to its place while growing from
     * 20% and fading in from 0.2 alpha, and the title grows and fades in from nothing, both over
     * time ms. It also resets the ring and icon left from a press.
     */
    public void playReturnAnimation(int xOffset, int yOffset, int time) {
        //隐藏 outer
        outerImage.setVisibility(View.INVISIBLE);
        outerImage.clearAnimation();

        if (normalIconRes > 0) {
            iconImage.setImageResource(normalIconRes);
        }

        // Reopens the touch gate so the next ACTION_DOWN starts a press.
        parentMenu.touchState = LauncherEditMenu.NO_ACTION;

        AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.2f, 1, 0.2f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        TranslateAnimation transAnim = new TranslateAnimation(xOffset, 0, yOffset, 0);
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(alphaAnim);
        a.addAnimation(scaleAnim);
        a.addAnimation(transAnim);
        a.setFillAfter(false);
        a.setDuration(time);
        iconImage.startAnimation(a);

        alphaAnim = new AlphaAnimation(0, 1);
        scaleAnim = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        a = new AnimationSet(true);
        a.addAnimation(alphaAnim);
        a.addAnimation(scaleAnim);
        a.setFillAfter(false);
        a.setDuration(time);
        titleText.startAnimation(a);
    }

    /**
     * The ring appears and shrinks to 86% while the icon shrinks to 89%, both fading in from 0.2
     * alpha in 100 ms. Fill-after keeps the pressed scale until another animation replaces it, and
     * PressEndListener gets this item when the icon's animation ends.
     */
    private void playPressAnimation() {
        outerImage.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0.86f, 1, 0.86f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(alphaAnim);
        a.addAnimation(scaleAnim);
        a.setFillAfter(true);
        a.setDuration(100);
        outerImage.startAnimation(a);

        if (pressedIconRes > 0) {
            iconImage.setImageResource(pressedIconRes);
        }

        alphaAnim = new AlphaAnimation(0.2f, 1);
        scaleAnim = new ScaleAnimation(1, 0.89f, 1, 0.89f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        a = new AnimationSet(true);
        a.addAnimation(alphaAnim);
        a.addAnimation(scaleAnim);
        a.setFillAfter(true);
        a.setDuration(100);
        a.setAnimationListener(new PressEndListener(this));
        iconImage.startAnimation(a);
    }

    /**
     * Reverses the press: ring and icon grow back from 86% and 89% to full size while fading from
     * 0.85 to 0.2 in 100 ms. Fill-after is off, so both views snap back when it ends, and
     * MenuItemHideListener then hides the menu.
     */
    final void playReleaseAnimation() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0.85f, 0.2f);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.86f, 1, 0.86f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(alphaAnim);
        a.addAnimation(scaleAnim);
        a.setFillAfter(false);
        a.setDuration(100);
        outerImage.startAnimation(a);

        alphaAnim = new AlphaAnimation(0.85f, 0.2f);
        scaleAnim = new ScaleAnimation(0.89f, 1, 0.89f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        a = new AnimationSet(true);
        a.addAnimation(alphaAnim);
        a.addAnimation(scaleAnim);
        a.setFillAfter(false);
        a.setDuration(100);
        a.setAnimationListener(new MenuItemHideListener(this));
        iconImage.startAnimation(a);
    }

    void setParentMenu(LauncherEditMenu menu) {
        this.parentMenu = menu;
    }

    /**
     * Does nothing; the comment in onTouch ties the click action to the end of the finger rebound
     * instead.
     */
    @Override
    public void onClick(View v) {
        //点击事件
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press starts only when no touch is tracked; touchState then holds ACTION_DOWN,
                // so later DOWNs are ignored until the state returns to NO_ACTION.
                if (parentMenu.touchState == LauncherEditMenu.NO_ACTION) {
                    parentMenu.touchState = action;
                    playPressAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release animation plays only if touchState is NO_ACTION at this point;
                // either way touchState then stores the UP or CANCEL code, which blocks new
                // presses until playReturnAnimation resets it.
                if (parentMenu.touchState == LauncherEditMenu.NO_ACTION) {
                    playReleaseAnimation();
                }
                parentMenu.touchState = action;
                break;
        }
        //点击事件需要在手指回弹完成时触发
        return false;
    }

    /**
     * changeMode "theme" takes its own path; any other string takes the wallpaper path and is
     * passed through to applyWallpaperChange.
     */
    private void applyWorkspaceChange(String changeMode) {
        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            Workspace workspace = launcher.getWorkspace();
            if (workspace != null) {
                // For themes both the spring gap and the split get the same fraction; on API 14
                // and up the change is applied at once, and on older versions a ThemeApplyRunnable
                // applies it 200 ms later.
                if ("theme".equals(changeMode)) {
                    workspace.setSpringGapAndSplit(0.06666667f, 0.06666667f);
                    if (Build.VERSION.SDK_INT >= 14) {
                        workspace.applyWallpaperChange(false, changeMode);
                    } else {
                        postDelayed(new ThemeApplyRunnable(this, workspace, changeMode), 200);
                    }
                } else {
                    // Small screens get a smaller gap than other screens; the change is applied
                    // only when a navigation view exists, and it passes that view's expanded
                    // state.
                    workspace.prepareWallpaperChange(false, 0);
                    float gapSplit = DisplayUtils.isSmallScreen() ?
                            0.04761905f : 0.06666667f;
                    workspace.setSpringGapAndSplit(gapSplit, gapSplit);
                    if (workspace.getNavigationView() != null) {
                        workspace.applyWallpaperChange(workspace.getNavigationView().isExpanded(), changeMode);
                    }
                }
            }
        }
    }

    /**
     * item is a view id. Any id other than the five below only clears the interactive flag, and
     * each branch does nothing more when there is no launcher.
     */
    void onMenuItemSelected(int item) {
        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            launcher.setInteractive(false);
        }
        switch (item) {
            case R.id.item_change_theme:
                if (launcher != null) {
                    HiAnalytics.submitEvent( launcher, 61700802,  "1");
                    applyWorkspaceChange("theme");
                }
                break;
            case R.id.item_change_wallpaper:
                if (launcher != null) {
                    HiAnalytics.submitEvent( launcher, 61700802,  "2");
                    applyWorkspaceChange("wallpaper");
                }
                break;
            case R.id.item_change_effect:
                if (launcher != null) {
                    HiAnalytics.submitEvent( launcher, 61700802,  "5");
                    applyWorkspaceChange("effect");
                }
                break;
            case R.id.item_add_app:
                if (launcher != null) {
                    launcher.showAddBootWith("1");
                    HiAnalytics.submitEvent( launcher, 61700802,  "3");
                }
                break;
            case R.id.item_add_widget:
                if (launcher != null) {
                    launcher.showAddBootWith("2");
                    HiAnalytics.submitEvent( launcher, 61700802,  "4");
                }
                break;
        }
    }

}
