/*
 * Drives dragging of switch icons: onTouchEvent arms a drag on touch down, startDrag hides the
 * touched view and floats a SystemSwitchDragView copy, onDragEvent moves that copy and sends
 * enter, over and exit calls to registered drop targets, and dropAt plus endDrag finish the
 * gesture. A release outside every target removes the switch when it lands below the main view and
 * its mode is 0. The dragging and dragEnabled flags, lastDropTarget and the tmpLocation buffer
 * carry state between these calls, and setMainView must be called before a release can land
 * outside every target.
 */
package com.nd.hilauncherdev.widget.systemtoggler.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingViewHolder;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.BaseDragController;
import com.nd.hilauncherdev.launcher.touch.DragListener;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchDragView;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchMainView;

import java.util.ArrayList;

public class DragController extends BaseDragController {

    private static final String TAG = "Launcher.SystemSwitchDragController";
    private static final boolean DEBUG = false;
    public static int MODE_OFF = 0;
    public static int MODE_ON = 1;
    private static final int VIBRATE_MS = 35;    // length of time to vibrate.
    private final Vibrator vibrator;
    private IBinder windowToken;
    private View dragSource;
    private Object dragInfo;
    private SystemSwitchDragView dragView;
    private VelocityTracker velocityTracker;
    /**
     * True from startDragView until endDrag; while false, onDragEvent ignores events and
     * onTouchEvent returns false.
     */
    private boolean dragging;
    private float touchX;
    private float touchY;
    private Rect hitRect = new Rect();
    /**
     * Scratch buffer used by startDrag, endDrag, onDragEvent, dropAt and findDropTarget; each
     * caller reads it before the next call overwrites it.
     */
    private final int[] tmpLocation = new int[2];
    // 触点距离被拖动view左上角的偏移量
    private float offsetX;
    private float offsetY;
    private InputMethodManager inputMethodManager;
    //按下时触点的坐标
    public float downX;
    public float downY;
    private final int[] viewLocation = new int[2];
    //主view
    private View mainView;
    private View moveTarget;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Drop targets in registration order; findDropTarget scans from the end, so a later-added
     * target wins where hit areas overlap.
     */
    private ArrayList dropTargets = new ArrayList();
    private ArrayList dragListeners = new ArrayList();
    /**
     * Target under the finger at the previous move, used to tell enter from over and to send exit
     * once the finger leaves it.
     */
    private DropTarget lastDropTarget;
    DropTarget dropTarget;
    /**
     * The source given to startDrag; it receives onDropCompleted and is also cast to ViewGroup to
     * host the floating view.
     */
    private DragSource dragLayer;
    // 是否允许开始拖动，按下时打开
    public boolean dragEnabled = false;

    public DragController(Context context, Object tag) {
        super(context, tag);
        vibrator = (Vibrator) (context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    public DragController(Context context) {
        super(context);
        vibrator = (Vibrator) (context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Override
    public void startDrag(View v, DragSource dragLayer, Object dragInfo, ArrayList dropTargets) {
        // Delegates to the three-argument form; drop targets are always those registered through
        // addDropTarget.
        startDrag(v, dragLayer, dragInfo);
    }

    public void startDrag(View v, DragSource dragLayer, Object dragInfo) {
        // dragEnabled is set only on touch down and cleared by endDrag, so a drag can start at
        // most once per press, and without a fresh press this call does nothing.
        if (dragEnabled) {
            dragSource = v;
            int[] loc = tmpLocation;
            v.getLocationOnScreen(loc);
            int screenX = loc[0];
            int screenY = loc[1];
            // The real view stays hidden while its floating copy moves; endDrag makes it visible
            // again.
            v.setVisibility(View.GONE);
            v.setSelected(false);
            v.setPressed(false);
            startDragView(v, null, screenX, screenY, 0, 0, v.getWidth(), v.getHeight(), dragLayer, dragInfo);
        }
    }

    public void startDragView(View view, Bitmap bitmap, int screenX, int screenY, int textureLeft, int textureTop, int textureWidth, int textureHeight,
                              DragSource dragLayer, Object dragInfo) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
        }

        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        // Registration is the touch point relative to the view's top-left on screen: a touch at
        // (300, 500) over a view at (250, 420) gives (50, 80), used both to place the drag view
        // and as the offsets passed to drop targets.
        int registrationX = (int) touchX - screenX;
        int registrationY = (int) touchY - screenY;
        offsetX = touchX - screenX;
        offsetY = touchY - screenY;
        dragging = true;
        this.dragLayer = dragLayer;
        this.dragInfo = dragInfo;
        vibrator.vibrate(35);

        SystemSwitchDragView dragViewTemp = new SystemSwitchDragView(context, view, registrationX, registrationY, textureLeft, textureTop, textureWidth, textureHeight);

        dragView = dragViewTemp;
        dragViewTemp.setUseBackgroundDrawable(true);
        // The floating view is added to the drag layer at the last touch-down position.
        dragViewTemp.show((ViewGroup) dragLayer, windowToken, (int) touchX, (int) touchY);
    }

    @Deprecated
    Bitmap getViewBitmap2(View v) {
        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-zero background would keep that colour, so it is dropped and
        // rebuilt.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            Log.e(TAG, "failed getViewBitmap(" + v + ")", new RuntimeException());
            return null;
        }

        // The copy is taken before destroyDrawingCache frees the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Key events are consumed for as long as a drag is in progress.
        return dragging;
    }

    @Override
    public void cancelDrag() {
        endDrag();
    }

    @Override
    protected void endDrag() {
        // Cleared even when no drag started, so the next startDrag needs a fresh touch down.
        dragEnabled = false;
        if (dragging) {
            dragging = false;
            if (dragSource != null) {
                // The return animation runs only when the source's parent is shown and the source
                // carries a SlidingViewHolder, whose screenIndex gives the page it lives on.
                if ((dragView != null) && (dragSource.getParent() != null) && ((ViewGroup) dragSource.getParent()).isShown()
                        && (dragSource.getTag(R.id.common_view_holder) != null)
                        && (dragSource.getTag(R.id.common_view_holder) instanceof SlidingViewHolder)) {
                    AnimationSet animationSet = new AnimationSet(true);
                    int cellWidth = DisplayUtils.getScreenWidth(context);
                    int columnIdx = ((SlidingViewHolder) dragSource.getTag(R.id.common_view_holder)).screenIndex;
                    int[] loc = tmpLocation;
                    dragView.getLocationOnScreen(loc);
                    int[] targetLoc = viewLocation;
                    dragSource.getLocationOnScreen(targetLoc);
                    ViewGroup dragSourceParent = (ViewGroup) dragSource.getParent();
                    if ((dragSourceParent != null)) {
                        ViewGroup sliding = (ViewGroup) dragSourceParent.getParent();
                        // The current page is the grandparent's scroll offset divided by screen
                        // width, rounded: scrollX 2100 on a 1080 px screen gives 1.94, so page 2,
                        // and the animation plays only if that matches the source's page.
                        int page = Math.round(((float) (sliding).getScrollX()) / cellWidth);
                        if (columnIdx == page) {
                            // Starts the source at the drag view's screen offset, then moves,
                            // scales and fades it back into place over 200 ms.
                            TranslateAnimation ta = new TranslateAnimation(loc[0] - targetLoc[0], 0, loc[1] - targetLoc[1], 0);
                            ScaleAnimation sa = new ScaleAnimation(dragView.scale, 1, dragView.scale, 1, 0, loc[0] - targetLoc[0], 0, loc[1] - targetLoc[1]);
                            AlphaAnimation aa = new AlphaAnimation(0.60784316f, 1.0f);

                            animationSet.addAnimation(ta);
                            animationSet.addAnimation(sa);
                            animationSet.addAnimation(aa);
                            animationSet.setDuration(200);

                            final ViewGroup dragSourceParentTmp = dragSourceParent;
                            // The child index is read before bringToFront reorders the parent, so
                            // the listener gets the position the source held before.
                            final int idxTmp = dragSourceParent.indexOfChild(dragSource);
                            dragSource.bringToFront();

                            animationSet.setAnimationListener(new DropAnimationListener(this, dragSourceParentTmp, idxTmp));
                            dragSource.startAnimation(animationSet);
                        }
                    }
                }
                // The source is made visible whether or not the animation ran.
                dragSource.setVisibility(View.VISIBLE);
            }
            if (dragView != null) {
                // The field is cleared after removal so a later endDrag skips it.
                dragView.remove();
                dragView = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel.
        int action = ev.getAction();

        // Display size is refreshed on each touch down, so the clamping here and in onDragEvent
        // uses the current screen size.
        if (action == 0) {
            updateDisplayMetrics();
        }
        int screenX = clamp((int) ev.getRawX(), 0, displayMetrics.widthPixels);
        int screenY = clamp((int) ev.getRawY(), 0, displayMetrics.heightPixels);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            case 0:
                touchX = screenX;
                touchY = screenY;
                lastDropTarget = null;

                downX = ev.getX();
                downY = ev.getY();

                // 放开操作限制
                dragEnabled = true;

                // Finds the target under the first touch; the buffer receives the touch position
                // relative to that target.
                dropTarget = findDropTarget(screenX, screenY, tmpLocation);
                break;
            case 1:
            case 3:
                if (dragging) {
                    dropAt(screenX, screenY);
                }
                endDrag();
                break;
        }

        // Returns true only while dragging, which lets the caller take the rest of the gesture
        // once a drag has started.
        return dragging;
    }

    @Override
    public void setMoveTarget(View view) {
        moveTarget = view;
    }

    @Override
    public boolean handleUnhandledMove(View v, int direction) {
        // Unhandled moves go to the view set through setMoveTarget; with none set, the move is
        // reported as unhandled.
        if (moveTarget != null) {
            return moveTarget.dispatchUnhandledMove(v, direction);
        }
        return false;
    }

    @Override
    public boolean onDragEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        int action = ev.getAction();
        int screenX = clamp((int) ev.getRawX(), 0, displayMetrics.widthPixels);
        int screenY = clamp((int) ev.getRawY(), 0, displayMetrics.heightPixels);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // Masking with 255 drops the pointer-index bits and leaves the plain action code.
        switch (action & 255) {
            case 0:
                touchX = screenX;
                touchY = screenY;
                break;
            case 1:
                if (dragging) {
                    dropAt(screenX, screenY);
                }
                endDrag();
                break;
            case 2:
                // The drag view follows the raw touch, while the target lookup uses the clamped
                // point.
                dragView.move((int) ev.getRawX(), (int) ev.getRawY());
                int[] coordinates = tmpLocation;
                DropTarget dropTarget = findDropTarget(screenX, screenY, coordinates);
                if (dropTarget != null) {
                    // The same target as on the last move gets over; a new target first causes
                    // exit on the old one, then enter, and the true tag tells the exiting target
                    // that the exit comes from a move, not a drop.
                    if (lastDropTarget == dropTarget) {
                        dropTarget.onDragOver(dragLayer, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                    } else {
                        if (lastDropTarget != null) {
                            dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, new Boolean(true));
                            lastDropTarget.onDragExit(dragLayer, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                        }
                        dropTarget.onDragEnter(dragLayer, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                    }
                } else if (lastDropTarget != null) {
                    dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, new Boolean(true));
                    lastDropTarget.onDragExit(dragLayer, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                }
                // Stored even when null, so leaving all targets is reported once and the next
                // target gets enter.
                lastDropTarget = dropTarget;
                break;
            case 3:
                cancelDrag();
                break;
        }
        // Every event is consumed once dragging is true.
        return true;
    }

    @Override
    protected void dropAt(float screenX, float screenY) {
        int[] loc = tmpLocation;
        DropTarget dropTarget = findDropTarget((int) screenX, (int) screenY, loc);
        if (dropTarget != null) {
            // Before acceptDrop the target always gets onDragExit, tagged false to mark an exit
            // caused by a drop rather than a move.
            dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, new Boolean(false));
            dropTarget.onDragExit(dragLayer, loc[0], loc[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
            if (dropTarget.acceptDrop(dragLayer, loc[0], loc[1], (int) offsetX, (int) offsetY, dragView, dragInfo)) {
                dropTarget.onDrop(dragLayer, loc[0], loc[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                dragLayer.onDropCompleted((View) dropTarget, true);
            } else {
                dragLayer.onDropCompleted((View) dropTarget, false);
            }
        } else {
            // With no target, the release point is checked against the bottom of mainView: with
            // the view at y 300 and 600 tall, a mode 0 switch released below y 900 is removed; a
            // mode 1 switch completes against the drag layer, and any other case sends no
            // completion.
            int[] local = new int[2];
            mainView.getLocationOnScreen(local);
            SwitchInfo appInfo = (SwitchInfo) dragInfo;
            // 拖到主view下方时移除该开关
            if (local[1] + mainView.getHeight() < (int) screenY && appInfo.mode == 0) {
                ((SystemSwitchMainView) mainView).switchManager.removeSwitch(dragInfo);
                dragLayer.onDropCompleted((View) dropTarget, true);
            } else if (appInfo.mode == 1) {
                dragLayer.onDropCompleted((View) dragLayer, true);
            }
        }
    }

    @Override
    protected DropTarget findDropTarget(int x, int y, int[] dropCoordinates) {
        Rect r = hitRect;
        ArrayList dropTargets = this.dropTargets;
        // Scans from the last-added target backwards and skips any whose getState returns 1.
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = (DropTarget) dropTargets.get(i);
            if (target.getState() == 1) {
                continue;
            }
            target.getHitRect(r);
            target.getLocationOnScreen(dropCoordinates);
            // getHitRect is in parent coordinates; shifting it by the screen position minus left
            // and top moves it to screen space, so a target at left 10, top 20 drawn at screen
            // (50, 200) shifts by (40, 180).
            r.offset(dropCoordinates[0] - target.getLeft(), dropCoordinates[1] - target.getTop());
            if (r.contains(x, y)) {
                // On a hit the buffer is overwritten with coordinates relative to the target's
                // screen origin: a touch at (60, 210) gives (10, 10).
                dropCoordinates[0] = x - dropCoordinates[0];
                dropCoordinates[1] = y - dropCoordinates[1];
                return target;
            }
        }
        return null;
    }

    private void updateDisplayMetrics() {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Keeps a value in [min, max - 1], so a screen size works as an exclusive bound: on a 1080 px
     * width, 1100 becomes 1079 and -5 becomes 0.
     */
    protected static int clamp(int val, int min, int max) {
        if (val < min) {
            return min;
        } else if (val >= max) {
            return max - 1;
        } else {
            return val;
        }
    }

    @Override
    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    @Override
    public void setWindowToken(IBinder token) {
        windowToken = token;
    }

    @Override
    public void addDropTarget(DropTarget target) {
        dropTargets.add(target);
    }

    @Override
    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public View getMainView() {
        return mainView;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }
}
