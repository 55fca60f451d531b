package com.nd.hilauncherdev.launcher;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.navigation.DynamicNavigationView;
import com.nd.hilauncherdev.launcher.screens.CellInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The desktop: CellLayout screens side by side, one in view. A swipe goes to the next or the
 * previous screen (no animation); a swipe up, down or down with two fingers runs the gesture
 * action chosen in the settings. In edit mode the screens are drawn smaller (the spring gap and
 * split) while the edit panel is up.
 */
public class Workspace extends ViewGroup implements DropTarget, DragSource {
    private static int anchorX;
    private static int anchorY;
    private final BaseLauncher launcher;
    private final int touchSlop;
    private int currentScreen;
    private int contentHeight;
    private boolean allowLongPress = true;
    private boolean editMode;
    private boolean wallpaperMove = true;
    private float springGap;
    private float springSplit;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean vertical;
    private boolean twoFingers;

    public Workspace(BaseLauncher launcher) {
        super(launcher);
        this.launcher = launcher;
        touchSlop = ViewConfiguration.get(launcher).getScaledTouchSlop();
    }

    /** Where the desktop was last touched, on the screen: menus open from there. */
    public static int getAnchorX() {
        return anchorX;
    }

    public static int getAnchorY() {
        return anchorY;
    }

    public CellLayout getCellLayout(int screen) {
        return screen >= 0 && screen < getChildCount() ? (CellLayout) getChildAt(screen) : null;
    }

    public CellLayout getCurrentCellLayout() {
        return getCellLayout(currentScreen);
    }

    /** The screen (or the dock) holding the folder with this id, or null. */
    public CellLayout getScreenLayout(long folderId) {
        for (int i = 0; i <= getChildCount(); i++) {
            CellLayout layout = i < getChildCount() ? getCellLayout(i) : launcher.getDockbar();
            for (int j = 0; j < layout.getChildCount(); j++) {
                Object tag = layout.getChildAt(j).getTag();
                if (tag instanceof ItemInfo && ((ItemInfo) tag).id == folderId) {
                    return layout;
                }
            }
        }
        return null;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    /** The screen of the "default screen" setting (kept to the screens there are). */
    public int getDefaultScreen() {
        return Math.max(0, Math.min(SettingsManager.getInstance().getDefaultScreenIndex(), getChildCount() - 1));
    }

    /** Adds a screen at the end. */
    public CellLayout addScreen() {
        CellLayout screen = new CellLayout(launcher, getChildCount());
        screen.setOnLongClickListener(launcher);
        addView(screen);
        applySpring();
        return screen;
    }

    public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY) {
        addInScreen(child, screen, x, y, spanX, spanY, false, false);
    }

    /**
     * Puts child on the cells of screen, adding screens up to it. insert puts it under the
     * screen's other items; refresh lays the screen in view out again.
     */
    public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY, boolean insert, boolean refresh) {
        while (getChildCount() <= screen) {
            addScreen();
        }
        getCellLayout(Math.max(0, screen)).addViewToCell(child, insert ? 0 : -1, x, y, spanX, spanY);
        if (refresh) {
            refreshCurrentScreen();
        }
    }

    /** Shows screen (kept to the screens there are) and tells the launcher. */
    public void setCurrentScreen(int screen) {
        currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        scrollTo(currentScreen * getWidth(), 0);
        updateWallpaperOffset();
        launcher.updateNavigationIndex();
    }

    public void snapToScreen(int screen) {
        setCurrentScreen(screen);
    }

    /** The duration and flags are for an animated move, which this desktop does not make. */
    public void snapToScreen(int screen, int duration, boolean a, boolean b, boolean c) {
        setCurrentScreen(screen);
    }

    public void snapToScreenImmediately(int screen) {
        setCurrentScreen(screen);
    }

    public void moveToDefaultScreen(boolean animate) {
        setCurrentScreen(getDefaultScreen());
    }

    /** True while a swipe moves the screens. */
    public boolean isPageMoving() {
        return swiping;
    }

    public void refreshCurrentScreen() {
        CellLayout screen = getCurrentCellLayout();
        if (screen != null) {
            screen.requestLayout();
            screen.invalidate();
        }
    }

    public void setContentHeight(int height) {
        contentHeight = height;
        requestLayout();
    }

    public void setSearchBarPadding(int padding) {
        setPadding(0, padding, 0, 0);
    }

    public boolean isLongPressAllowed() {
        return allowLongPress;
    }

    public void setAllowLongPress(boolean allow) {
        allowLongPress = allow;
    }

    public void startDrag(CellInfo info) {
        launcher.getDragController().startDrag(info.cell, this, info.cell.getTag(), null);
    }

    public boolean isOnEditMode() {
        return editMode;
    }

    /** Leaves edit mode: full-size screens, edit panel gone. */
    public void exitEditMode() {
        editMode = false;
        applySpring();
        LauncherEditView editView = ((Launcher) launcher).editView;
        if (editView != null) {
            editView.hide();
        }
    }

    /** A long press on the screens in edit mode opens the edit menu. */
    public void onEditLongClick() {
        ((Launcher) launcher).showEditMenu();
    }

    /** Enters edit mode with the edit panel showing the tab of type; an open panel switches to it. */
    public void showEditTab(boolean navigationExpanded, String type) {
        Launcher l = (Launcher) launcher;
        l.setupEditView();
        if (l.editView.getVisibility() == View.VISIBLE) {
            l.editView.show(type);
        } else {
            l.editView.showWithAnimation(type);
        }
        prepareWallpaperChange(navigationExpanded, 0);
    }

    /** Opens the edit panel on "theme", "wallpaper" or "effect". */
    public void applyWallpaperChange(boolean navigationExpanded, String mode) {
        showEditTab(navigationExpanded, mode);
    }

    /** The screens take their edit-mode size before the edit panel comes up. */
    public void prepareWallpaperChange(boolean navigationExpanded, int delay) {
        editMode = true;
        applySpring();
    }

    /** The theme about to change shows on full-size screens. */
    public void prepareThemeChange() {
        setSpringGapAndSplit(0, 0);
    }

    /** Quick beautify: the theme and wallpaper tabs. */
    public void setWallpaperScroller() {
        showEditTab(false, LauncherEditView.TYPE_THEME_WALLPAPER);
    }

    /** Shows screen with the effect tab of the edit panel. */
    public void applyEffect(int screen, String mode) {
        setCurrentScreen(screen);
        showEditTab(false, mode);
    }

    /** Turning the effect on makes it the screen-switch effect in the settings. */
    public void setEffectEnabled(boolean enabled, int effect) {
        if (enabled) {
            SettingsManager.getInstance().setScreenEffect(effect);
        }
    }

    /** In edit mode each screen is drawn smaller by gap + split of its size. */
    public void setSpringGapAndSplit(float gap, float split) {
        springGap = gap;
        springSplit = split;
        applySpring();
    }

    private void applySpring() {
        float scale = editMode ? 1 - springGap - springSplit : 1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
    }

    /** In edit mode, keeps the smaller screens centred when the dock's height changes by offset. */
    public void adjustForDockbarChange(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPivotY((getChildAt(i).getHeight() - offset) / 2f);
        }
    }

    /** Back to full-size screens after a drag, laid out again and/or showing the current screen. */
    public void resetScreens(boolean relayout, boolean scroll) {
        editMode = false;
        applySpring();
        if (relayout) {
            requestLayout();
        }
        if (scroll) {
            setCurrentScreen(currentScreen);
        }
    }

    public void enableWallpaperMove() {
        wallpaperMove = true;
        updateWallpaperOffset();
    }

    public void disableWallpaperMove() {
        wallpaperMove = false;
        updateWallpaperOffset();
    }

    public boolean isWallpaperMoveEnabled() {
        return wallpaperMove;
    }

    /** The wallpaper follows the screens when allowed, else stays centred. */
    private void updateWallpaperOffset() {
        if (getWindowToken() != null) {
            float x = !wallpaperMove || getChildCount() < 2 ? 0.5f : (float) currentScreen / (getChildCount() - 1);
            WallpaperManager.getInstance(getContext()).setWallpaperOffsets(getWindowToken(), x, 0);
        }
    }

    public DynamicNavigationView getNavigationView() {
        return ((Launcher) launcher).getNavigationView();
    }

    /**
     * Apps dropped from the drawer on a screen (the items, or just item when there are none) go to
     * its free cells and into the database.
     */
    public void dropItemToScreen(int screen, Object item, ArrayList items) {
        List apps = items != null && !items.isEmpty() ? items : Collections.singletonList(item);
        CellLayout layout = getCellLayout(screen);
        int[] cell = new int[2];
        for (Object o : apps) {
            if (!(o instanceof ShortcutInfo) || layout == null || !layout.findVacantCell(cell, 1, 1)) {
                continue;
            }
            ShortcutInfo app = (ShortcutInfo) o;
            ShortcutInfo info = new ShortcutInfo();
            info.title = app.title;
            info.intent = app.intent;
            info.itemType = app.itemType;
            info.container = -100;
            info.screen = screen;
            info.cellX = cell[0];
            info.cellY = cell[1];
            LauncherModel.addItemToDatabase(launcher, info, false);
            addInScreen(ShortcutFactory.createShortcutView(launcher, info), screen, cell[0], cell[1], 1, 1);
        }
    }

    /** Moves the dragged item's view to the cell of layout and saves its new place. */
    static void moveDraggedItem(BaseLauncher launcher, CellLayout layout, ItemInfo item, int cellX, int cellY) {
        layout.addViewToCell(launcher.getDragController().getDragView(), -1, cellX, cellY, item.spanX, item.spanY);
        LauncherModel.updateItemInDatabase(launcher, item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childHeight = contentHeight > 0 ? contentHeight : height - getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, getPaddingTop(), (i + 1) * width, getPaddingTop() + child.getMeasuredHeight());
        }
        scrollTo(currentScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                anchorX = (int) ev.getRawX();
                anchorY = (int) ev.getRawY();
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                twoFingers = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                twoFingers = true;
                break;
            case MotionEvent.ACTION_MOVE:
                swiping = Math.abs(ev.getX() - downX) > touchSlop;
                vertical = !swiping && Math.abs(ev.getY() - downY) > touchSlop;
                break;
        }
        return swiping || vertical;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                twoFingers = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!vertical) {
                    scrollTo((int) (currentScreen * getWidth() - dx), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (vertical && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    GestureActionHandler handler = GestureActionHandler.getInstance();
                    if (ev.getY() < downY) {
                        handler.onGestureUp((Launcher) launcher);
                    } else if (twoFingers) {
                        handler.onGestureDownRepeat((Launcher) launcher);
                    } else {
                        handler.onGestureDown((Launcher) launcher);
                    }
                }
                swiping = false;
                vertical = false;
                int step = dx < -getWidth() / 4 ? 1 : dx > getWidth() / 4 ? -1 : 0;
                setCurrentScreen(currentScreen + step);
                break;
        }
        return true;
    }

    @Override
    public int getState() {
        return getVisibility() == View.VISIBLE ? 0 : 1;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        allowLongPress = false;
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        allowLongPress = false;
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        allowLongPress = true;
    }

    /** Takes an item of the desktop or the dock onto free cells, or an app from the drawer. */
    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        if (!(dragInfo instanceof ItemInfo)) {
            return false;
        }
        ItemInfo item = (ItemInfo) dragInfo;
        CellLayout layout = getCurrentCellLayout();
        if (item.container == -100 || item.container == -101) {
            int[] cell = layout.pointToCell(x, y - getPaddingTop());
            return layout.isVacant(cell[0], cell[1], item.spanX, item.spanY, launcher.getDragController().getDragView());
        }
        return item instanceof ShortcutInfo && ((ShortcutInfo) item).intent != null
                && ((ShortcutInfo) item).intent.getComponent() != null;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        ItemInfo item = (ItemInfo) dragInfo;
        if (item.container == -100 || item.container == -101) {
            CellLayout layout = getCurrentCellLayout();
            int[] cell = layout.pointToCell(x, y - getPaddingTop());
            item.container = -100;
            item.screen = currentScreen;
            item.cellX = cell[0];
            item.cellY = cell[1];
            moveDraggedItem(launcher, layout, item, cell[0], cell[1]);
            View view = launcher.getDragController().getDragView();
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            }
        } else {
            launcher.onDropOnWorkspace(((ShortcutInfo) item).intent.getComponent().getPackageName());
        }
    }

    @Override
    public void onDropCompleted(View target, boolean success) {
        allowLongPress = true;
        refreshCurrentScreen();
    }
}
