/*
 * A full-screen edit menu that, when shown, centres a finger hint on an anchor point taken from
 * Workspace and passes the same point to the item layout, and hides itself when its own background
 * is clicked. show() sets the anchor, makes the view visible and posts a FingerHintRunnable; the
 * finger tap, blue progress and outer-circle steps below are driven by the runnable and by
 * listeners that each receive this menu. touchState is shared with the MenuItem children to gate
 * their press and release animations, and NO_ACTION means no touch is being tracked. hide() clears
 * the launcher's interactive flag and starts the launcher's blank animation.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;

public class LauncherEditMenu extends LauncherBaseMenu implements View.OnClickListener {

    /**
     * Child that receives this menu as its parent, so its items can reach touchState and hide().
     */
    MenuItemsLayout itemsLayout;
    View fingerLayout;
    private View fingerCircleOuter;
    /**
     * Screen point in pixels that the finger hint is centred on and that the items are arranged
     * around; it is set again on every show().
     */
    private Point anchorPoint = new Point(0,0);

    /**
     * Sentinel for touchState, kept apart from the MotionEvent action codes that MenuItem.onTouch
     * stores in the same field.
     */
    static final int NO_ACTION = -1000;
    /**
     * Shared touch gate, written by MenuItem.onTouch and reset to NO_ACTION by
     * MenuItem.playReturnAnimation.
     */
    int touchState = NO_ACTION;

    public LauncherEditMenu(Context context) {
        this(context, null);
    }

    public LauncherEditMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after inflation, because the child views looked up in initViews don't exist
        // before it.
        initViews();
    }

    private void initViews(){
        setOnClickListener(this);
        itemsLayout = (MenuItemsLayout) findViewById(R.id.items_layout);
        itemsLayout.setParentMenu(this);
        fingerLayout = findViewById(R.id.finger_layout);
        fingerCircleOuter = fingerLayout.findViewById(R.id.finger_circle_outer);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Centres the finger layout on the anchor: a 200x200 measured size with the anchor at
        // (540, 960) gives bounds (440, 860, 640, 1060); an odd size loses one pixel to integer
        // division.
        fingerLayout.layout(anchorPoint.x - fingerLayout.getMeasuredWidth() / 2,
            anchorPoint.y - fingerLayout.getMeasuredHeight() / 2,
            anchorPoint.x + fingerLayout.getMeasuredWidth() / 2,
            anchorPoint.y + fingerLayout.getMeasuredHeight() / 2);

    }

    @Override
    public void show() {
        // If the menu is already visible, a second call does nothing and the hint sequence is not
        // restarted.
        if (getVisibility() == View.VISIBLE) return;
        if(LauncherHolder.getLauncher() != null){
            LauncherHolder.getLauncher().setInteractive(true);	
        }
        //计算锚
        int[] maxSize = DisplayUtils.getScreenSize();
        anchorPoint.x = maxSize[0] / 2;
        anchorPoint.y = maxSize[1] / 2;

        // The finger stays invisible until the posted hint sequence reveals it.
        fingerLayout.setVisibility(View.INVISIBLE);
        setVisibility(View.VISIBLE);
        // The anchor used is the one Workspace reports, replacing the screen centre stored just
        // above.
        anchorPoint.x = Workspace.getAnchorX();
        anchorPoint.y = Workspace.getAnchorY();
        itemsLayout.setAnchor(anchorPoint);

        // Raises the menu above its sibling views so it draws on top and receives the touches.
        bringToFront();

        // Posted rather than run at once, so the hint starts only after the view is laid out at
        // the new anchor.
        scheduleFingerHint();
        if(LauncherHolder.getLauncher() != null  && LauncherHolder.getLauncher().topMenuDrawString != null){
            LauncherHolder.getLauncher().topMenuDrawString.show();
        }
    }

    @Override
    public void hide() {
        // The interactive flag is cleared before the visibility check, so it is cleared even when
        // the menu is already gone.
        if(LauncherHolder.getLauncher() != null ){
            LauncherHolder.getLauncher().setInteractive(false);
        }
        if (getVisibility() == View.GONE) return;
        setVisibility(View.GONE);
        LauncherAnimationHelp.blankAnimation(LauncherHolder.getLauncher(), true, false);
        if(LauncherHolder.getLauncher() != null  && LauncherHolder.getLauncher().topMenuDrawString != null){
            LauncherHolder.getLauncher().topMenuDrawString.hide();
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks that reach the menu itself, outside the item icons, dismiss it.
        hide();
    }


    /**
     * size is a radius: the outer circle's width and height both become twice it, so 60 gives a
     * 120x120 view.
     */
    void setFingerCircleSize(int size) {
        ViewGroup.LayoutParams lp = fingerCircleOuter.getLayoutParams();
        lp.width = size * 2;
        lp.height = size * 2;
        fingerCircleOuter.requestLayout();
    }

    private void scheduleFingerHint() {
        //手指开始缩放 然后开始进入蓝色加载动画
        post(new FingerHintRunnable(this));
    }

    /**
     * Tap feedback: the finger shrinks from 130% to 100% around its centre in 100 ms, and
     * FingerTapListener gets this menu so it can continue when the animation ends.
     */
    final void playFingerScaleAnimation() {
        //先隐藏蓝色动画 再显示手指动画
        findViewById(R.id.finger_circle_outer).setVisibility(View.INVISIBLE);
        findViewById(R.id.finger_progress).setVisibility(View.INVISIBLE);


        View fingerView = findViewById(R.id.finger_view);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setFillAfter(false);
        scaleAnim.setDuration(100);
        scaleAnim.setAnimationListener(new FingerTapListener(this));
        fingerView.startAnimation(scaleAnim);
    }

    /**
     * Starts the launcher's display animation, then runs the progress view for the blue time from
     * LauncherAnimationHelp and reports its end to FingerProgressListener.
     */
    final void startFingerProgress() {
        //启动模糊背景	
        //启动蓝色加载动画
        Launcher launcher = LauncherHolder.getLauncher();

        if (launcher != null) {
            LauncherAnimationHelp.displayAnimation(launcher, true, false);
        }

        ProgressAnimationView progressView = (ProgressAnimationView) findViewById(R.id.finger_progress);
        progressView.setVisibility(View.VISIBLE);
        progressView.startProgress(LauncherAnimationHelp.getBlueTime(), new FingerProgressListener(this));
    }

    /**
     * The circle fades in and grows from nothing to full size around its centre over duration ms;
     * it stays VISIBLE afterwards and, with fill-after off, keeps its normal look.
     */
    final void showFingerCircle(int duration) {
        fingerCircleOuter.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(scaleAnim);
        animSet.setFillAfter(false);
        animSet.setDuration(duration);
        fingerCircleOuter.startAnimation(animSet);
    }

}
