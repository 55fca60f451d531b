/*
 * A text button in the drawer's edit bar that is a drop target for dragged apps and accepts only a
 * ShortcutInfo whose intent names a component. On a drop, the view id chooses the action. The
 * details id opens the system app-details settings page for the component's package, and any other
 * id hands the item to the drawer's confirmDelete.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import android.widget.TextView;

/**
 * A button of the drawer's edit bar that takes a carried app: "details" opens the app's info,
 * the other asks to take the app out of the drawer.
 */
class DrawerTopButton extends TextView implements DropTarget {
    final DrawerMainView drawer;

    DrawerTopButton(DrawerMainView drawer, int id, int text) {
        super(drawer.getContext());
        this.drawer = drawer;
        setId(id);
        setText(text);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // These padding values are raw pixels and are not scaled by density.
        setPadding(24, 0, 24, 0);
    }

    @Override
    public int getState() {
        // 0 is returned only while the button and all its ancestors are visible; otherwise 1.
        return isShown() ? 0 : 1;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setPressed(true);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setPressed(false);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // These checks are what keep the cast and the getComponent() call in onDrop from failing.
        return dragInfo instanceof ShortcutInfo && ((ShortcutInfo) dragInfo).intent != null
                && ((ShortcutInfo) dragInfo).intent.getComponent() != null;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        ShortcutInfo item = (ShortcutInfo) dragInfo;
        if (getId() == R.id.drawer_details_btn) {
            // Uri.fromParts builds the "package:<name>" form that the app-details settings action
            // reads.
            getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", item.intent.getComponent().getPackageName(), null)));
        } else {
            drawer.confirmDelete(item);
        }
    }
}
