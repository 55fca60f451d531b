package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.nd.hilauncherdev.launcher.touch.DraggableView;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

import java.util.ArrayList;

/**
 * The launcher's drag controller: carries icons between the screens, the dock, folders and the
 * delete zone.
 */
public class DragController extends BaseDragController {

    public DragController(Context context) {
        super(context);
    }

    /** The target the last drag came from (the screens or the dock holding its view), or null. */
    public DropTarget getCurrentTarget() {
        for (ViewParent p = dragSource == null ? null : dragSource.getParent(); p != null; p = p.getParent()) {
            if (p instanceof DropTarget) {
                return (DropTarget) p;
            }
        }
        return null;
    }

    /** The view the last drag carried. */
    public View getDragView() {
        return dragSource;
    }

    /** The items being carried: the dragged item, or none outside a drag. */
    public ArrayList getDragItems() {
        ArrayList items = new ArrayList();
        if (dragging && dragInfo != null) {
            items.add(dragInfo);
        }
        return items;
    }

    /** Stops carrying view once it is taken off the screen. */
    public void detachDragView(DraggableView view) {
        if (view == dragSource) {
            endDrag();
            dragSource = null;
        }
    }
}
