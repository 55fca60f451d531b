/*
 * Runs one drag at a time, from startDrag to endDrag, keeping its state in dragging, source,
 * dragInfo, dragView and lastDropTarget. Move events in onDragEvent track which target is under
 * the finger and send it exit, enter or over calls. An up event drops through dropAt and then ends
 * the drag. A cancel sends exit to the last target and then ends it. Listeners hear onDragStart in
 * startDrag and onDragEnd in endDrag.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.launcher.touch.DragListener;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.touch.TouchController;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

/**
 * Carries a view from a DragSource to one of the registered DropTargets. The layer that owns the
 * controller passes its touches through onTouchEvent (before its children) and onDragEvent.
 * While a drag runs, keys are swallowed.
 */
public abstract class BaseDragController implements TouchController, LauncherWidgetListener {
    protected Context context;
    protected ArrayList dropTargets = new ArrayList();
    protected ArrayList dragListeners = new ArrayList();
    protected boolean dragging;
    protected View dragSource;
    protected DragSource source;
    protected Object dragInfo;
    protected DragView dragView;
    protected DropTarget lastDropTarget;
    /**
     * Scratch buffer that findDropTarget fills and its caller reads at once; hitRect is reused the
     * same way.
     */
    private final int[] coordinates = new int[2];
    private final Rect hitRect = new Rect();
    private View moveTarget;
    private IBinder windowToken;
    private float offsetX;
    private float offsetY;

    public BaseDragController(Context context) {
        this.context = context;
    }

    /** The tag names the owner of this controller; it plays no part in the drag itself. */
    public BaseDragController(Context context, Object tag) {
        // The tag is dropped; only the context is kept.
        this(context);
    }

    /**
     * Starts carrying v. A layer (v's root view group) shows the copy that follows the finger; the
     * targets are those added with addDropTarget.
     */
    public void startDrag(View v, DragSource source, Object dragInfo, ArrayList dropTargets) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(windowToken, 0);
        dragging = true;
        lastDropTarget = null;
        dragSource = v;
        this.source = source;
        this.dragInfo = dragInfo;
        // Half the view's size, so the copy is centred where the view's centre was; a 100x60 view
        // gives offsets 50 and 30.
        offsetX = v.getWidth() / 2f;
        offsetY = v.getHeight() / 2f;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        dragView = new DragView(context, v, (int) offsetX, (int) offsetY);
        View root = v.getRootView();
        if (root instanceof ViewGroup) {
            // When the root is not a ViewGroup no copy is shown, but the drag still counts as
            // running.
            dragView.show((ViewGroup) root, loc[0] + (int) offsetX, loc[1] + (int) offsetY);
        }
        for (Object l : dragListeners) {
            ((DragListener) l).onDragStart(source, dragInfo);
        }
    }

    public boolean handleKeyEvent(KeyEvent event) {
        // Every key is consumed while a drag runs, and none otherwise.
        return dragging;
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        return handleKeyEvent(event);
    }

    public void cancelDrag() {
        // No current finger position is known here, so the exit reports the point as 0, 0.
        if (dragging && lastDropTarget != null) {
            lastDropTarget.onDragExit(source, 0, 0, (int) offsetX, (int) offsetY, dragView, dragInfo);
        }
        endDrag();
    }

    protected void endDrag() {
        // The guard means listeners get onDragEnd only once per drag, even if endDrag runs again.
        if (dragging) {
            dragging = false;
            if (dragView != null) {
                dragView.remove();
                dragView = null;
            }
            for (Object l : dragListeners) {
                ((DragListener) l).onDragEnd();
            }
        }
    }

    /** Steals the touches (returns true) only while a drag runs; up or cancel end it. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (dragging && action == MotionEvent.ACTION_UP) {
            dropAt(ev.getRawX(), ev.getRawY());
            endDrag();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            cancelDrag();
        }
        // Read after handling, so an up event ends the drag and the method returns false for it.
        return dragging;
    }

    @Override
    public boolean onDragEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    dragView.move(x, y);
                }
                DropTarget target = findDropTarget(x, y, coordinates);
                // The old target gets its exit before the new one gets its enter.
                if (target != lastDropTarget && lastDropTarget != null) {
                    lastDropTarget.onDragExit(source, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                }
                if (target != null) {
                    // onDragOver only while the finger stays over the same target; a new target
                    // gets onDragEnter first.
                    if (target == lastDropTarget) {
                        target.onDragOver(source, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                    } else {
                        target.onDragEnter(source, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                    }
                }
                // Stored even when null, so leaving every target is remembered and the next target
                // gets a fresh enter.
                lastDropTarget = target;
                break;
            case MotionEvent.ACTION_UP:
                dropAt(x, y);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        // Every event during a drag is consumed, whatever its action.
        return true;
    }

    /** Drops on the target under (x, y) if it accepts; the source learns how it went. */
    protected void dropAt(float x, float y) {
        DropTarget target = findDropTarget((int) x, (int) y, coordinates);
        boolean success = false;
        if (target != null) {
            // The exit comes before acceptDrop, so the target leaves its hover state whether it
            // accepts or not.
            target.onDragExit(source, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
            if (target.acceptDrop(source, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo)) {
                target.onDrop(source, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView, dragInfo);
                success = true;
            }
        }
        if (source != null) {
            // With no target under the point this passes null and false.
            source.onDropCompleted((View) target, success);
        }
    }

    /**
     * The last added target whose screen rectangle holds (x, y); dropCoordinates gets the point
     * relative to it.
     */
    protected DropTarget findDropTarget(int x, int y, int[] dropCoordinates) {
        // Walks backwards, so where targets overlap the last one added wins.
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = (DropTarget) dropTargets.get(i);
            // Targets in state 1 are passed over.
            if (target.getState() == 1) {
                continue;
            }
            target.getHitRect(hitRect);
            target.getLocationOnScreen(dropCoordinates);
            // The hit rectangle is in parent coordinates; shifting by screen position minus left
            // and top puts it on screen. A target with left 10 and top 20 that sits at screen (10,
            // 100) is shifted by (0, 80).
            hitRect.offset(dropCoordinates[0] - target.getLeft(), dropCoordinates[1] - target.getTop());
            if (hitRect.contains(x, y)) {
                // Rewritten relative to the target's corner: x = 50 on a target at screen x 10
                // gives 40.
                dropCoordinates[0] = x - dropCoordinates[0];
                dropCoordinates[1] = y - dropCoordinates[1];
                return target;
            }
        }
        return null;
    }

    public void setMoveTarget(View view) {
        moveTarget = view;
    }

    public boolean handleUnhandledMove(View v, int direction) {
        // False when no move target has been set.
        return moveTarget != null && moveTarget.dispatchUnhandledMove(v, direction);
    }

    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    public void setWindowToken(IBinder token) {
        windowToken = token;
    }

    public void addDropTarget(DropTarget target) {
        dropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }
}
