/*
 * Shows system switches as draggable pages: either a single menu page, when an item source is
 * registered under MENU_MODE, capped at five items, or one page per switch mode taken from
 * SwitchConfig.modes. Drags from other sources are handled here. In menu mode, a drop over an
 * existing item replaces it and keeps the replaced item in draggedItem; any other drop appends the
 * switch through addSwitch. When a drag ends, onDropCompleted either re-sorts and saves this
 * view's own order, or calls handleItemDrop, which reads the other view's draggedItem to put the
 * replaced switch back or to remove the dragged one. Saving runs in background tasks, and each
 * successful drop broadcasts ACTION_SWITCH_CHANGED.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppCache;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingPageItem;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerLayout;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerSlidingView;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchDetailActivity;
import com.nd.hilauncherdev.widget.systemtoggler.model.DragController;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchViewFactory;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;

import java.util.Collections;
import java.util.List;

/**
 * 系统开关 滑动窗口
 */
public class SystemSwitchSlidingView extends DraggerSlidingView {
    private SystemSwitchMainView mainView;

    /**
     * 被拖入的开关替换下来的对象
     */
    public SwitchInfo draggedItem;

    public List switchList;

    public Context context;

    private SwitchConfig switchStore;

    /**
     * 是否可编辑
     */
    public boolean editable;

	public final static int HIGHLIGHT_COLOR = 0xff00ffff;
	
	/**
	 * Last x and y of a foreign drag over the menu page, written by acceptDrop and onDragOver.
	 */
	public int[] dragPosition = new int[2];
	
	/**
	 * 非常规模式下,只有5个格子
	 */
	private int maxPageItems = 5;

    /**
     * Item view under a foreign drag in menu mode; when onDrop finds it non-null, the dropped
     * switch replaces that item.
     */
    protected View hoverTarget;

    /**
     * Hover target from the previous onDragOver, kept so its background can be reset once the
     * pointer moves to another item.
     */
    protected View lastHoverView;
    // current page of this viewer
    SlidingItemSource currentPage;

    /**
     * 拖拽交换排序动画视图
     */
    private ExchangeAnimationView exchangeAnimView ;

    private AppCache appCache = AppCache.getInstance();

	public SystemSwitchSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Supplies the type-to-mode map used to pick a switch's page, and is passed to
		// SwitchViewFactory for every item view.
		switchStore = new SwitchConfig();
	}

	public void setSwitchMainView(SystemSwitchMainView mainView) {
		this.mainView = mainView;
        // The main view must contain exchange_ani_view, and the drag callbacks use
        // exchangeAnimView without a null check, so this must run before any drag reaches this
        // view.
        exchangeAnimView  = (ExchangeAnimationView)this.mainView.findViewById(R.id.exchange_ani_view);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureState = 0;
    }

	@Override
	public int getItemLayoutId() {
		return 0;
	}

	@Override
	public void bindItemHolder(SlidingItemSource info, SlidingViewHolder holder) {
	}

	@Override
	public View createItemView(SlidingItemSource info, int index) {
        // The index is into the page source's full data list; the background chosen next depends
        // on both editable and menu mode.
        SwitchInfo data = (SwitchInfo) info.getDataList().get(index);
        View itemView = SwitchViewFactory.createView(switchStore, getContext(), appCache, data, false, false, false);
        int layoutId = getItemBackground(this.editable);
        itemView.setBackgroundResource(layoutId);
		return itemView;
	}

	@Override
	public void clearAllViews() {
		// Empties viewCache as well as the child list.
		viewCache.clear();
		removeAllViews();
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,DragView dragView, Object dragInfo) {
		
		super.onDragEnter(source, x, y, xOffset, yOffset, dragView, dragInfo);
		// Only drags coming from another source, and only in menu mode, show their content in the
		// exchange animation view.
		if (source != this) {
			if (isMenuMode()) {
                exchangeAnimView.showDragContent(dragView.dragContent,true);
			}
		}
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		if (isMenuMode() && source != this) {
			SlidingItemSource info = getItemSource(SystemSwitchMainView.MENU_MODE) ;
			List<SwitchInfo> lists = info.getDataList();
			dragPosition[0] = x;
			dragPosition[1] = y;
			
			hoverTarget = findDropTarget(x, y, xOffset, yOffset, dragView);
			// Rejects a foreign drop only when the menu page is full and the point is not over an
			// item. For example, with 5 items and the pointer over empty space it returns false;
			// with 5 items and the pointer over an item it returns true, because that drop is a
			// replacement. Drags from this view, and drops outside menu mode, always pass.
			if (lists.size() >= maxPageItems  && hoverTarget == null) {
				return false;
			}
		}

		return true;

	}

	public boolean isMenuMode() {
        // Menu mode means an item source is registered under the MENU_MODE key; nothing else is
        // checked.
        return getItemSource(SystemSwitchMainView.MENU_MODE) != null;
	}

	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,DragView dragView, Object dragInfo) {
		// Reordering inside this view is left to the superclass.
		if (source == this) {
			super.onDrop(source, x, y, xOffset, yOffset, dragView, dragInfo);
		}else{
			if(isMenuMode() && hoverTarget != null && dragInfo instanceof SwitchInfo){
                SlidingViewHolder holder = (SlidingViewHolder) hoverTarget.getTag(R.id.common_view_holder);
                SlidingItemSource pageSource = getItemSource(SystemSwitchMainView.MENU_MODE);

                // holder.index is the hovered item's slot in the page's data list. The replaced
                // switch is kept in draggedItem so the drag source's handleItemDrop can return it
                // to its mode page.
                draggedItem = (SwitchInfo) pageSource.getDataList().get(holder.index);
                SwitchInfo switchInfo = (SwitchInfo) dragInfo;
				// Mode 0 is the value addSwitch also gives switches placed on the menu page; the
				// newcomer takes over the replaced slot's position.
				switchInfo.mode = 0;
				switchInfo.position = draggedItem.position;
                pageSource.getDataList().set(holder.index, switchInfo);
                reLayout();

                // The list and layout are updated first; the stored replacement is written
                // afterwards in the background.
                ThreadUtils.runInBackground(new ReplaceSwitchTask(this, switchInfo));

			}else{
				// Covers no hover target, non-menu mode, and non-SwitchInfo data; addSwitch
				// ignores the last case.
				addSwitch(dragInfo);
			}
		}
	}

    /**
     * Appends a switch to the end of the menu page, or of the page for its mode. A full menu page
     * drops it silently. Outside menu mode, switchStore.modes must hold data.type, because a
     * missing entry fails when it is unboxed to int.
     */
    public void addSwitch(Object dragInfo){

		
		if(dragInfo instanceof SwitchInfo){
			
			SwitchInfo data = (SwitchInfo) dragInfo;
			List<SwitchInfo> lists;
			
			if (isMenuMode()) {
                currentPage = getItemSource(SystemSwitchMainView.MENU_MODE);
                lists = currentPage.getDataList();
				if (lists.size() >= maxPageItems ) {
					return;
				}
				data.mode = 0;

			} else {

                data.mode = (Integer)switchStore.modes.get(data.type);
                currentPage = getItemSource(new Integer(data.mode));
                lists = currentPage.getDataList();

			}
			// The position is the index at the end of the list: with 3 items the new switch gets
			// position 3.
			data.position = lists.size();
			addItem(currentPage, data);


            Log.i("app","data.getPageCount() = " + currentPage.getPageCount());
            // The indicator appears when this append makes the page count reach exactly 2, meaning
            // the switch spilled onto a second page.
            if(currentPage.getPageCount() == 2 && getPageIndicator() != null){
                getPageIndicator().setVisibility(View.VISIBLE);
            }

            ThreadUtils.runInBackground(new AddSwitchTask(this, data));
			// The 100 ms refresh is posted on the inherited handler after the background save has
			// been queued.
			handler.postDelayed(new DelayedRefreshTask(this), 100);


		}		
	}

    /**
     * Visible pages are captured before the list changes, so refreshPages redraws the pages that
     * were on screen.
     */
    private void addItem(SlidingItemSource info,SlidingPageItem pageData){
        int[] visiblePage = getVisiblePages(info);
        info.getDataList().add(pageData);
        refreshPages(info,visiblePage);
    }

    /**
     * Same as addItem, but it overwrites the slot at index, so the list size stays the same.
     */
    void setItem(SlidingItemSource info, SlidingPageItem pageData, int index){
        int[] visiblePage = getVisiblePages(info);
        info.getDataList().set(index,pageData);
        refreshPages(info,visiblePage);
    }
	@Override
	public void onDropCompleted(View dragView, boolean success) {
        // The exchange animation is reset on every drop completion, whether or not it succeeded.
        exchangeAnimView.reset();
		if(success){
			// Dropped back on this view: a reorder. Items are sorted by their position fields, all
			// views are rebuilt, then the order is saved in the background.
			if (dragView == this) {
                SlidingItemSource info;
                if(isMenuMode()){
                    info = getItemSource(SystemSwitchMainView.MENU_MODE);
                } else {
                    info = getItemSourceAt(getCurrentScreen());
                }

				if(info == null){
					return;
				}

				final List<SwitchInfo> lists = info.getDataList();
				Collections.sort(lists, new SwitchPositionComparator(this));

				clearAllViews();
                reLayout();
                ThreadUtils.runInBackground(new SaveSwitchOrderTask(this, lists));
                
			}else{
                // Dropped on another view; handleItemDrop reads that view's draggedItem.
                handleItemDrop(dragView);
			}
            // The broadcast is sent only for successful drops.
            notifySwitchChanged();
		}
	}

    public void notifySwitchChanged() {
        context.sendBroadcast(new Intent(SwitchWidget.ACTION_SWITCH_CHANGED));
    }

    public void handleItemDrop(View view) {


        SystemSwitchSlidingView v = (SystemSwitchSlidingView) view;
        // 有可能是拖动换位
        if(!isMenuMode() && v.draggedItem != null){
            int _mode = (Integer) switchStore.modes.get(v.draggedItem.type);
            currentPage = getItemSource(new Integer(_mode));
            int index = currentPage.getDataList().indexOf(draggingData);
            //index 有可能会等于-1
            v.draggedItem.mode = _mode;
            // The dragged switch's own position was already replaced by the menu drop, so the slot
            // index is the position.
            v.draggedItem.position = index == -1 ? 0 : index;
            // Overwrites the slot of the dragged switch rather than inserting, swapping the two
            // switches between pages.
            currentPage.getDataList().set(v.draggedItem.position, v.draggedItem);
            reLayout();
            final SwitchInfo _data = v.draggedItem;

            ThreadUtils.runInBackground(new RestoreSwitchTask(this, _data));

            // Cleared so a later drop completion cannot restore the same switch again.
            v.draggedItem = null;
            if(draggingView != null){
                draggingView.setTag(R.id.common_view_holder,null);
            }

        }else{
            // 两种情况，自己拖自己,拖出主界面
            SwitchInfo data = (SwitchInfo) draggingData;
            SlidingItemSource info;
            if (isMenuMode()) {
				// In menu mode the page is looked up under key 0, the mode given to menu switches.
				info = getItemSource(new Integer(0));
            } else {
                int _no = (Integer) switchStore.modes.get(data.type);
                info = getItemSource(new Integer(_no));
            }
			
			// If no page exists for the mode, nothing is removed.
			if(info != null){
				int[] visiblePages = getVisiblePages(info);
                List<SwitchInfo> lists = info.getDataList();
								
				if (draggingView != null) {
					draggingView.setTag(R.id.common_view_holder, null);
				}

                // Removes the dragged switch from its page, matched by equals.
                lists.remove(data);
				refreshPages(info,visiblePages);
                // Hides the indicator once the removal leaves a single page.
                if(info.getPageCount() == 1 && getPageIndicator() != null){
                    getPageIndicator().setVisibility(View.GONE);
                }

			}


        }
    }
	
	public void setEditable(boolean editable){
		this.editable = editable;
	}

	/**
	 * While the panel is edited (editable, with a touch that readied a drag) a long press picks the
	 * switch up; otherwise it opens the switch's settings page.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (editable && ((DragController) dragController).dragEnabled) {
			return super.onLongClick(v);
		}
		((SystemSwitchDetailActivity) context).openSettingPage(null, v, 0, 0);
		return true;
	}
	/**
	 * Every child of this view is treated as a page ViewGroup. The current background is applied
	 * to each of its items, which setEditable alone does not do.
	 */
	public void refreshItemBackgrounds() {
		int layoutId = getItemBackground(this.editable);
		
		int length = getChildCount();
		for (int i = 0; i< length ; i++) {
			ViewGroup page = (ViewGroup) getChildAt(i);
			int itemLen= page.getChildCount();
			for (int j = 0; j < itemLen ;j++) {
				View item = page.getChildAt(j);
				item.setBackgroundResource(layoutId);
			}
		}
	}
	
	/**
	 * Editable items get the menu background on the menu page and the "all" background elsewhere;
	 * non-editable items get the selector in both modes.
	 */
	public int getItemBackground(boolean editable) {
		int layoutId;
	    if (editable) {
	        layoutId = R.drawable.ic_switch_editable_menu;
	        if(!isMenuMode()){
	            layoutId = R.drawable.ic_switch_editable_all;
	        }
	    } else {
	        layoutId = R.drawable.switch_detail_item_selector;
	    }
		return layoutId;
	}

    @Override
    public void onDragOver(DragSource dragSource, int x, int y, int xOffset,int yOffset, DragView dragView, Object object) {
        if(dragSource == this){
            super.onDragOver(dragSource, x, y, xOffset, yOffset, dragView, object);
        }else{
            // For a foreign drag on the menu page, the exchange animation follows the hovered
            // item. The previous item's background is reset only when the hover moves to a
            // different target or to none, and only while editable.
            if (isMenuMode()) {
                dragPosition[0] = x;
                dragPosition[1] = y;

                hoverTarget = findDropTarget(x, y, xOffset, yOffset, dragView);
                if (hoverTarget != null) {
                    exchangeAnimView.animateExchange(hoverTarget,dragView.dragContent);
                }

                if (lastHoverView != null
                        && lastHoverView != hoverTarget && editable) {
                    lastHoverView.setBackgroundResource(R.drawable.ic_switch_editable_menu);
                }
                lastHoverView = hoverTarget;
            }
        }
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        if(source == this){
            super.onDragExit(source, x, y, xOffset, yOffset, dragView, dragInfo);
        }else{
            if (isMenuMode()) {

                hoverTarget = findDropTarget(x, y, xOffset, yOffset, dragView);

                if (hoverTarget != null && editable) {
                    hoverTarget.setBackgroundResource( R.drawable.ic_switch_editable_menu);
                }
                // The drag controller must set this tag to a Boolean; when it is true, the drag
                // content is shown with false.
                Boolean remove =  (Boolean)dragView.getTag(R.id.drager_controller_on_drag_exit_in_action_move);
                if (remove) {
                    exchangeAnimView.showDragContent(dragView.dragContent,false);
                }
            }
        }
    }

	@Override
	public View findDropTarget(int x, int y, int xOffset, int yOffset,View dragView) {
		// Only the page on the current screen is searched, with the raw drag coordinates.
		DraggerLayout currentPageLayout = (DraggerLayout) getChildAt(getCurrentScreen());
		return currentPageLayout.findChildAt(x, y);
	}
}
