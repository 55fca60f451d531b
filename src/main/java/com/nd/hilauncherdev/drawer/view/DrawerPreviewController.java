/*
 * Drives the workspace preview strip at the bottom of the app drawer: a paged row of screen
 * thumbnails that the user taps to jump to a screen, plus a top bar in paged mode. It picks one of
 * two DrawerState objects from the drawer's paged or sliding mode and delegates show, hide and
 * visibility checks to it. Those states call back into showTopLayout and showPreviewPanel and flip
 * the shared flags animateExit, topLayoutAdded and previewShown. attachLauncher must run before
 * any method that uses the launcher, workspace, inflater or drag layer.
 */
package com.nd.hilauncherdev.drawer.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.folder.fullscreen.FolderController;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingItemClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.DragController;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.settings.SettingsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DrawerPreviewController
    implements SlidingItemClickListener, OnSnapToScreenListener
{

    Launcher launcher;
    Workspace workspace;
    private LayoutInflater inflater;
    DragController dragController;
    DrawerPreviewWorkspace previewWorkspace;
    RelativeLayout previewLayout;
    RelativeLayout drawerTopLayout;
    View topBar;
    /**
     * When false, the next hide skips the exit animation; scrollToScreen clears it and each
     * state's hide sets it back to true.
     */
    boolean animateExit;
    /**
     * Set by showTopLayout once the top layout is attached or unhidden, and cleared by
     * PagedDrawerState.hide.
     */
    boolean topLayoutAdded;
    /**
     * True while the preview panel is up; it gates the enter animation so that it plays once per
     * show.
     */
    boolean previewShown;
    private DragLayer dragLayer;
    DrawerMainView drawerView;
    /**
     * Holds the decoded tip bitmap weakly so that it can be reclaimed; getTipBitmap decodes it
     * again on demand.
     */
    private WeakReference tipBitmapRef;
    private View leftTip;
    private View rightTip;
    /**
     * Screen whose preview cell PreviewRefreshRunnable redraws.
     */
    int previewScreen;
    private FolderController folderController;
    /**
     * Null until isPreviewShown or showPreview first runs updateState; hidePreview uses it without
     * calling updateState.
     */
    private DrawerState currentState;
    private DrawerState pagedState;
    private DrawerState slidingState;
    /**
     * Rows and items per page of the preview strip; with 5 items per page, a workspace of 7
     * screens spans two pages.
     */
    public static int previewRows = 1;
    public static int previewMaxItems = 5;
    private boolean detailsBtnVisible = true;

    public DrawerPreviewController(DrawerMainView drawermainview)
    {
        animateExit = true;
        topLayoutAdded = false;
        previewShown = false;
        drawerView = drawermainview;
        pagedState = new PagedDrawerState(this);
        slidingState = new SlidingDrawerState(this);
    }

    /**
     * Re-read on each show or visibility check, so a switch between paged and sliding mode takes
     * effect there.
     */
    private void updateState()
    {
        if(drawerView.isPagedMode())
            currentState = pagedState;
        else
            currentState = slidingState;
    }

    public DrawerState getState()
    {
        return currentState;
    }

    public boolean isPreviewShown()
    {
        updateState();
        return currentState.isShowing();
    }

    public void showPreview()
    {
        if(launcher.isDrawerShowing())
        {
            updateState();
            currentState.show();
        }
    }

    /**
     * Acts only while the drawer is showing; it hides through the state picked at the last
     * updateState rather than checking the mode again.
     */
    public void hidePreview()
    {
        if(launcher.isDrawerShowing())
        {
            previewWorkspace.clearCache();
            currentState.hide();
        }
    }

    /**
     * Clears animateExit first, so the preview disappears without the exit animation when the
     * drawer closes; then it closes any open folder and the drawer, and snaps the workspace to
     * screen i.
     */
    public void scrollToScreen(int i)
    {
        animateExit = false;
        closeFolder();
        launcher.closeDrawer(false);
        workspace.snapToScreen(i, 0, false, true, true);
    }

    public void closeFolder()
    {
        if(folderController != null && folderController.isOpen())
            folderController.close(false);
    }

    /**
     * Builds the panel on first use, then refills it with one PreviewScreenItem per workspace
     * child, so the item count always matches the current screen count.
     */
    final void showPreviewPanel()
    {
        if(previewLayout == null)
        {
            previewLayout = (RelativeLayout)inflater.inflate(R.layout.drawer_preview_workspace, null);
            previewWorkspace = (DrawerPreviewWorkspace)previewLayout.findViewById(R.id.sliding_view);
            leftTip = previewLayout.findViewById(R.id.drawer_workspace_preview_sliding_left_tip);
            rightTip = previewLayout.findViewById(R.id.drawer_workspace_preview_sliding_right_tip);
            previewWorkspace.setEndlessScrolling(false);
            previewWorkspace.setDrawerEditZoneController(this);
            previewWorkspace.setOnItemClickListener(this);
            previewWorkspace.setOnSnapToScreenListener(this);
        }
        ArrayList screenItems = new ArrayList();
        for(int i = 0; i < workspace.getChildCount(); i++)
            screenItems.add(new PreviewScreenItem());

        List list = previewWorkspace.getList();
        // First show: the items go into a single SlidingItemSourceAdapter with 47 by 60 dip cells.
        // Later shows replace that adapter's data in place, lay it out again and return to page 0.
        if(list == null)
        {
            int cellWidth = DisplayUtils.dipToPx(launcher, 47F);
            int cellHeight = DisplayUtils.dipToPx(launcher, 60F);
            SlidingItemSourceAdapter mainItem = new SlidingItemSourceAdapter(cellWidth, cellHeight, previewMaxItems, previewRows, screenItems);
            ArrayList sources = new ArrayList();
            sources.add(mainItem);
            previewWorkspace.setList(sources);
            // Page 0 has nothing to its left, so only the right arrow shows; for example, 6
            // screens with 5 per page need it.
            if(screenItems.size() > previewMaxItems)
            {
                leftTip.setVisibility(View.GONE);
                rightTip.setVisibility(View.VISIBLE);
            }
        } 
        else
        {
            previewWorkspace.clearCache();
            List tempScreenList = ((SlidingItemSource)list.get(0)).getDataList();
            tempScreenList.clear();
            tempScreenList.addAll(screenItems);
            previewWorkspace.reLayout();
            previewWorkspace.setCurrentScreen(0);
            if(screenItems.size() > previewMaxItems)
            {
                leftTip.setVisibility(View.GONE);
                rightTip.setVisibility(View.VISIBLE);
            } else
            {
                leftTip.setVisibility(View.GONE);
                rightTip.setVisibility(View.GONE);
            }
        }
        // Attached once, full width and 92 dip high at the bottom; later calls only
        // unhide it. The enter animation plays only when going from hidden to shown.
        if(!previewShown)
        {
            if(dragLayer.indexOfChild(previewLayout) == -1)
            {
                android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(launcher, 92F));
                layoutParams.gravity = Gravity.BOTTOM;
                dragLayer.addView(previewLayout, layoutParams);
            } else
            {
                previewLayout.setVisibility(View.VISIBLE);
            }
            previewLayout.startAnimation(AnimationUtils.loadAnimation(launcher, R.anim.popup_enter));
            previewShown = true;
        }
    }

    /**
     * Makes the drawer's own top bar INVISIBLE, so that it keeps its space, and shows the drawer
     * top layout in the drag layer instead.
     */
    final void showTopLayout()
    {
        topBar = drawerView.findViewById(R.id.drawer_top_layout);
        if(topBar != null && topBar.getVisibility() == View.VISIBLE)
            topBar.setVisibility(View.INVISIBLE);
        if(drawerTopLayout == null)
            drawerTopLayout = (RelativeLayout)drawerView.getTopLayout();
        int statusBarHeight = 0;
        if(SettingsManager.getInstance().isStatusBarTransparent())
        {
            statusBarHeight = launcher.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        }
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topLayoutHeight = launcher.getResources().getDimensionPixelSize(R.dimen.drawer_top_layout_height);
        // Example: a 48 px top layout with a 25 px transparent status bar gives 73 px; with an
        // opaque status bar the height stays 48 px and the padding is 0.
        layoutParams.height = topLayoutHeight + statusBarHeight;
        drawerTopLayout.setLayoutParams(layoutParams);
        View detailsBtn = drawerTopLayout.findViewById(R.id.drawer_details_btn);
	    View topNext = drawerTopLayout.findViewById(R.id.drawer_backup_btn);
        // 将文字向下移动状态栏的高度，避免与状态栏图标重叠
        detailsBtn.setPadding(detailsBtn.getPaddingLeft(), statusBarHeight, detailsBtn.getPaddingRight(), detailsBtn.getPaddingBottom());
        topNext.setPadding(topNext.getPaddingLeft(), statusBarHeight, topNext.getPaddingRight(), topNext.getPaddingBottom());
        if(!topLayoutAdded)
        {
            // When the layout is already a child from an earlier show, it is only made visible
            // again, so it is never added twice.
            if(launcher.getDragLayer().indexOfChild(drawerTopLayout) == -1)
            {
                // Gravity.TOP pins the layout to the top of the drag layer.
                drawerTopLayout.setGravity(Gravity.TOP);
                dragLayer.addView(drawerTopLayout);
            } else
            {
                drawerTopLayout.setVisibility(View.VISIBLE);
            }
            topLayoutAdded = true;
        }
    }

    @Override
    public void onItemClick(View view, int position, int pageIndex, int totalCount, SlidingItemSource source)
    {
        // The strip holds one item per screen in workspace order, so the tapped position is used
        // directly as the screen index.
        scrollToScreen(position);
    }

    /**
     * toPage is the current page and pageCount the page count: the first page shows the right arrow, the last
     * the left, middle pages both, a single page none.
     */
    @Override
    public void onSnapToScreen(List list, int fromPage, int toPage)
    {
        // Counts pages of the single adapter set by showPreviewPanel; for example, with 3 pages,
        // landing on page 1 shows both arrows.
        int pageCount = ((SlidingItemSource)list.get(0)).getPageCount();
        if(toPage == 0 && pageCount > 1)
        {
            leftTip.setVisibility(View.GONE);
            rightTip.setVisibility(View.VISIBLE);
        } else if(toPage == pageCount - 1 && pageCount > 1)
        {
            leftTip.setVisibility(View.VISIBLE);
            rightTip.setVisibility(View.GONE);
        } else
        if(pageCount > 1)
        {
            leftTip.setVisibility(View.VISIBLE);
            rightTip.setVisibility(View.VISIBLE);
        } else
        {
            leftTip.setVisibility(View.GONE);
            rightTip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the button when both the preview and the button are hidden. Otherwise a list with more
     * than one entry hides it, and a list with one entry or none shows it. detailsBtnVisible
     * mirrors the last visibility set, so repeated calls change nothing.
     */
    public void refreshDetailsButton(List list)
    {
        if(launcher.isDrawerShowing() && drawerTopLayout != null)
        {
            View view;
            view = drawerTopLayout.findViewById(R.id.drawer_details_btn);
            if(view == null)
                return;
            if(!isPreviewShown() && !detailsBtnVisible)
            {
                view.setVisibility(View.VISIBLE);
                detailsBtnVisible = true;
            } else if(list.size() > 1)
            {
                if(detailsBtnVisible)
                {
                    view.setVisibility(View.GONE);
                    detailsBtnVisible = false;
                }
            } else
            if(!detailsBtnVisible)
            {
                view.setVisibility(View.VISIBLE);
                detailsBtnVisible = true;
            }
        }
    }

    /**
     * Unlike refreshDetailsButton, this runs even when the drawer is closed, and it only touches a
     * button that is GONE.
     */
    public void restoreDetailsButton()
    {
        if(drawerTopLayout != null)
        {
            View view = drawerTopLayout.findViewById(R.id.drawer_details_btn);
            if(view != null && view.getVisibility() == View.GONE)
            {
                view.setVisibility(View.VISIBLE);
                detailsBtnVisible = true;
            }
        }
    }

    public Bitmap getTipBitmap()
    {
        Bitmap bitmap = tipBitmapRef == null ? null : (Bitmap)tipBitmapRef.get();
        // Covers both the first call and a bitmap the garbage collector has reclaimed; the
        // returned strong reference keeps the new bitmap alive while the caller holds it.
        if(bitmap == null)
        {
            if(tipBitmapRef != null)
                tipBitmapRef.clear();
            tipBitmapRef = null;
            bitmap = BitmapFactory.decodeResource(launcher.getResources(), R.drawable.drawer_workspace_preview_sliding_tip);
            tipBitmapRef = new WeakReference(bitmap);
        }
        return bitmap;
    }

    /**
     * PreviewRefreshRunnable reads previewScreen when it runs, so a setPreviewScreen call within
     * the 600 ms delay changes which cell is redrawn.
     */
    public void scheduleCellRefresh()
    {
        launcher.uiHandler.postDelayed(new PreviewRefreshRunnable(this), 600L);
    }

    public void setPreviewScreen(int i)
    {
        previewScreen = i;
    }

    /**
     * screenIndex is the screen index, cellX and cellY a cell position; the screen must exist. Returns true when no
     * child occupies that cell.
     */
    public boolean isCellEmpty(int screenIndex, int cellX, int cellY)
    {
        CellLayout screen = (CellLayout)workspace.getChildAt(screenIndex);
        if(screen.findChildAt(cellX, cellY, null) == null)
            return true;
        return false;
    }

    /**
     * Caches the launcher's workspace, inflater, drag controller and drag layer; the show, scroll
     * and state methods read these fields.
     */
    public void attachLauncher(Launcher mlauncher)
    {
        launcher = mlauncher;
        workspace = mlauncher.getWorkspace();
        inflater = mlauncher.getLayoutInflater();
        dragController = mlauncher.getDragController();
        dragLayer = mlauncher.getDragLayer();
    }

    public void setFolderController(FolderController foldercontroller)
    {
        folderController = foldercontroller;
    }

    public Launcher getLauncher()
    {
        return launcher;
    }

    public DragController getDragController()
    {
        return dragController;
    }
}
