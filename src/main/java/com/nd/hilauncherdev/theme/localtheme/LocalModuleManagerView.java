/*
 * Grid view listing the installed modules of one type. loadModules records the type, registers
 * ModuleRefreshReceiver for the "nd.panda.module.list.refresh" broadcast and runs ModuleLoadTask
 * in the background. refreshItems rebuilds items from ThemeModuleManager, moves the module in use
 * toward the front, creates a new ModuleGridAdapter and sends FIRST_LAYOUT_FLAG to
 * ModuleRefreshHandler. Tapping a tile opens LocalModuleDetailActivity for that module. release
 * unregisters the receiver and clears the adapter.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.theme.view.custom.NetNoDataAndSettingView;
import com.nd.hilauncherdev.framework.view.commonview.CommonAppView;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.theme.module.ModuleItemInfo;
import com.nd.hilauncherdev.theme.module.ModuleTypeHelper;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地模块管理视图
 */
public class LocalModuleManagerView extends CommonAppView implements AdapterView.OnItemClickListener{
	
	/**
	 * This message code is sent to the handler after each rebuild of items.
	 */
	private static final int FIRST_LAYOUT_FLAG = 0x1;
	
	Context context;
	private LayoutInflater inflater;
	NetNoDataAndSettingView noDataView;
	GridView gridView;
	
	String moduleType;
	List items = new ArrayList();
	ModuleGridAdapter adapter ;
	
	/**
	 * This is the position of the module in use within items. It stays -1 until refreshItems finds
	 * a match.
	 */
	int selectedIndex = -1;
	/**
	 * This flag is set for the SMS and lock-screen widget types, which switch the grid from two
	 * columns to three.
	 */
	boolean wideLayout = false;
	
	public LocalModuleManagerView(Context context) {
		super(context);
		this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		this.context = context;
		inflater = LayoutInflater.from(context);
		View localView = inflater.inflate(R.layout.theme_module_local_manager_view, null);
		addView(localView);
		initViews();
	}

	private void initViews(){
		noDataView = (NetNoDataAndSettingView)findViewById(R.id.nodata_layout);
    	gridView = (GridView)findViewById(R.id.local_module_gridview);
    	adapter = new ModuleGridAdapter(this, items, gridView);
    	gridView.setAdapter(adapter);
    	gridView.setOnItemClickListener(this);
	}
	
	/**
	 * 加载模块列表
	 */
	public void loadModules(String moduleType) {
		// firstLoad ensures the type is stored, the receiver registered and the load started only
		// once. Later calls do nothing, even when they pass another type.
		if(firstLoad){
		    firstLoad = false;
		    this.moduleType = moduleType;
			gridView.setNumColumns(2);
			noDataView.setVisibility(View.GONE);
			context.registerReceiver(refreshReceiver, new IntentFilter("nd.panda.module.list.refresh"));
			ThreadUtils.runInBackground(new ModuleLoadTask(this));
		}
	}
	
	/**
	 * The method is synchronized so that concurrent calls do not interleave their edits to items.
	 */
	synchronized final void refreshItems(){
		items.clear();
		if ("widget@sms".equals(moduleType) || "widget@lockscreen".equals(moduleType)) {
			gridView.setNumColumns(3);
			wideLayout = true;
		}
		// Icons and weather get a default item with id "0" at position 0. For those types, the
		// module in use is moved to index 1 rather than 0.
		if("icons".equals(moduleType) || "weather".equals(moduleType)){
			items.add(createDefaultItem());
		}
    	items.addAll(ThemeModuleManager.getInstance().getModules(ModuleTypeHelper.toModuleType(moduleType)));
    	ThemeModuleItem selected = ThemeModuleManager.getInstance().getCurrentModule(moduleType);
    	ModuleItemInfo item = null;
    	// Example: for "icons" with [default, A, B, C] and C in use, C is found at 3, removed and
    	// reinserted at 1. That gives [default, C, A, B] with selectedIndex 1. A match already at
    	// or before its target keeps its place.
    	for(int i=0;i<items.size(); i++) {
    		item = (ModuleItemInfo)items.get(i);
    		if(selected != null && item.getId().equals(selected.getId())) {
    			selectedIndex = i;
    			if("icons".equals(moduleType) || "weather".equals(moduleType)){
    				if(selectedIndex > 1){
        				items.remove(item);
        				items.add(1, item);
        				selectedIndex = 1;
        			}
    			}else{
    				if(selectedIndex > 0){
        				items.remove(item);
        				items.add(0, item);
        				selectedIndex = 0;
        			}
    			}
    		}
    	}
    	// A new adapter is built over the rebuilt list but is not attached to gridView in this
    	// method. The handler message is sent only after it exists.
    	adapter = new ModuleGridAdapter(this, items, gridView);
		handler.sendEmptyMessage(FIRST_LAYOUT_FLAG);
	}
	
	/**
	 * Field initializers run before the constructor body, so both objects exist before loadModules
	 * registers the receiver.
	 */
	private BroadcastReceiver refreshReceiver = new ModuleRefreshReceiver(this);
	private Handler handler = new ModuleRefreshHandler(this);
	
    //设置GridView的点击
    public void setOnGridItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if(gridView != null) {
            gridView.setOnItemClickListener(onItemClickListener);
        }
    }
    
    //设置GridView的长按点击
    public void setOnGridItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        if(gridView != null) {
            gridView.setOnItemLongClickListener(onItemLongClickListener);
        }
    }
    
    /**
     * This reads through the adapter, so it returns null once release has cleared it.
     */
    public ModuleItemInfo getItem(int position) {
    	if(adapter != null) {
    		return adapter.getModule(position);
    	}
    	return null;
    }
    
    private ModuleItemInfo createDefaultItem() {
    	ModuleItemInfo item = new ModuleItemInfo();
		item.setId("0");
		item.setModuleKey(moduleType);
		item.setName(context.getResources().getString(R.string.theme_default_name));
		item.setName(context.getResources().getString(R.string.theme_default_name));
		return item;
    }

	@Override
	public void release() {
		super.release();
		try {
			// unregisterReceiver throws if the receiver was never registered, for example when
			// loadModules was never called. That exception is caught and printed.
			context.unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(adapter != null){
			adapter.clear();
			adapter = null;
			System.gc();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The context here may not be an Activity, so FLAG_ACTIVITY_NEW_TASK is set. The intent
		// carries the moduleId and moduleKey extras that LocalModuleDetailActivity requires.
		ModuleItemInfo item = adapter.getModule(position);
		Intent intent = new Intent(context, LocalModuleDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("moduleId", item.getId());
		intent.putExtra("moduleKey", item.getModuleKey());
		context.startActivity(intent);
	}
	
}
