/*
 * Detail page for one local theme, opened with a themeId extra. It shows the theme's previews in a
 * gallery with a page indicator, a module grid, and header and bottom bars holding the back,
 * module-select, delete and apply controls. Id "0" is the default preset: it gets the localized
 * default name and has no delete or module controls. ThemeDetailHandler receives message 0 two
 * seconds after showBars(true) and is also passed to ThemeApplier.isThemeReady. When needsCheck is
 * set, onResume checks that the theme's package is still installed and, if not, deletes the theme
 * data, broadcasts DELETE_THEME_ACTION and closes.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.framework.view.CustomGallery;
import com.nd.hilauncherdev.framework.view.PageControlView;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeBean;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.receiver.OnlineThemeOperateAssit;

import java.util.ArrayList;
import java.util.List;

public class LocalThemeDetailActivity extends Activity implements View.OnClickListener {
	
	Context context;
	String themeId;
	ThemeBean theme;
	
	View headerView;
	private View moduleSelectView;
	View bottomView;
	private View selectModulesButton;
	private View deleteView;
	private CustomGallery gallery;
	PageControlView pageControl;
	private GridView moduleGridView;
	LargeImageAdapter galleryAdapter;
	ModuleSelectAdapter moduleAdapter;
	
	private Button applyButton;
	
	private ConfirmDialog applyDialog;
	private CustomDialog deleteDialog;
	
	int currentIndex = 0;
	
	boolean needsCheck = false;
	
	private static final String OTHER_MODULE_TYPE = "other";
	
	private Handler handler = new ThemeDetailHandler(this);

	/**
	 * This static entry point shows the given activity's bars through the private showBars.
	 */
	static void access$3000(LocalThemeDetailActivity activity, boolean autohide) {
		activity.showBars(autohide);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.local_theme_detail_activity);
		
		context = this;
		
		themeId = getIntent().getStringExtra("themeId");
		// Without a theme id there is nothing to load, so the page closes.
		if(TextUtils.isEmpty(themeId)) {
			finish();
			return;
		}
		
		theme = ThemeManager.getInstance().getThemeById(themeId);
		
		if("0".equals(themeId)) {
			theme.setName(getResources().getString(R.string.theme_default_name));
		}

        initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The check runs on every resume, so a theme package removed while the page was in the
		// background is noticed once needsCheck is set.
		checkPackageInstalled();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Any open dialog is dismissed so its window does not outlive the activity.
		if(applyDialog != null && applyDialog.isShowing()) {
			applyDialog.dismiss();
		}
		if(deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}

	private void initViews() {
		((TextView)findViewById(R.id.local_theme_detail_title)).setText(theme.getName());
		headerView = findViewById(R.id.local_theme_detail_header);
		moduleSelectView = findViewById(R.id.local_theme_module_select_view);
		bottomView = findViewById(R.id.local_theme_detail_bottom);
		selectModulesButton = findViewById(R.id.btn_select_modules);
		deleteView = findViewById(R.id.local_theme_detail_delete);
		applyButton = (Button)findViewById(R.id.btn_apply);
		
		gallery = (CustomGallery) findViewById(R.id.local_theme_gallery);
        gallery.setOnItemClickListener(new ThemeGalleryItemClickListener(this));
		gallery.setOnItemSelectedListener(new ThemeGallerySelectedListener(this));
		List previews = new ArrayList();
		List modulePreviews = new ArrayList();
		if("0".equals(themeId)) {//系统默认预设
			previews.add(context.getPackageName() + "@2130839397");
			selectModulesButton.setVisibility(View.INVISIBLE);
			deleteView.setVisibility(View.INVISIBLE);
		} else {
			// A theme reported in use by isInUse(themeId, 0) cannot be deleted, so its delete
			// control is hidden.
			if(ThemeModuleManager.getInstance().isInUse(themeId, 0)) {
				deleteView.setVisibility(View.INVISIBLE);
			}
			if(!theme.isModuleSupported()) {//不支持模块功能,隐藏"模块管理"按钮
				selectModulesButton.setVisibility(View.INVISIBLE);
			}
			addModules(previews, theme.getPreviews());
			if(previews.size() <= 0){
				addModules(previews, theme.getPreviews());
			}
		}
		
		//增加"其他"项
		if(modulePreviews.size() > 0) {
			ThemeModuleInfo module = new ThemeModuleInfo(this);
			module.key = OTHER_MODULE_TYPE;
			module.name = context.getResources().getString(R.string.theme_module_other);
			modulePreviews.add(module);
		}
		
		moduleGridView = (GridView)findViewById(R.id.local_theme_module_gridview);
		moduleAdapter = new ModuleSelectAdapter(this, context, modulePreviews);
		moduleGridView.setAdapter(moduleAdapter);
		moduleGridView.setOnItemClickListener(new ThemeModuleClickListener(this));
		
		galleryAdapter = new LargeImageAdapter(this, context, gallery, previews);
		gallery.setAdapter(galleryAdapter);
		
		pageControl = (PageControlView) findViewById(R.id.page_control);
		// The indicator shows one dot per preview only when there are at least two previews;
		// otherwise it is hidden.
		if(previews != null){
			if(previews.size() > 1){
		    	pageControl.setCount(previews.size());
		    	pageControl.setCurrentPage(0);
		    }else{
		    	pageControl.setVisibility(View.INVISIBLE);
		    }
		}
		
		findViewById(R.id.back).setOnClickListener(this);
		selectModulesButton.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		
		selectModulesButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each row of modules is a pair of [type, preview path]. Rows with an empty path are skipped,
	 * and the "preview2" row is dropped for themes without module support. For example,
	 * {{"main","a.jpg"},{"preview2","b.jpg"}} adds a.jpg and b.jpg, or only a.jpg when modules are
	 * unsupported.
	 */
	private void addModules(List previews, String[][] modules) {
		if(modules != null) {
			String preview =  null;
			for(int i=0; i<modules.length; i++) {
				preview = modules[i][1];
				if(TextUtils.isEmpty(preview))
					continue;
				if(!theme.isModuleSupported() && "preview2".equals(modules[i][0]))
					continue;
				previews.add(preview);
			}
		}
	}
	
	/**
	 * The icons, wallpaper and weather types map to their display titles. Any other type,
	 * including "other", returns null.
	 */
	private String getModuleTitle(String moduleType) {
		if("icons".equals(moduleType)) {
			return context.getResources().getString(R.string.theme_module_icons);
		} else if("wallpaper".equals(moduleType)) {
			return context.getResources().getString(R.string.theme_module_wallpaper);
		} else if("weather".equals(moduleType)) {
			return context.getResources().getString(R.string.theme_module_weather);
		}
		return null;
	}
	final void hideBars() {
		// Any pending message 0 is cancelled first, so a queued auto-hide cannot fire after the
		// bars are already hidden.
		handler.removeMessages(0);
    	headerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_top_out));
        headerView.setVisibility(View.INVISIBLE);
        bottomView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
        bottomView.setVisibility(View.INVISIBLE);
    }
	
	private void showBars(boolean autohide) {
		// Removing message 0 first restarts the timer. Repeated calls with autohide therefore
		// leave one hide scheduled two seconds after the last call.
		handler.removeMessages(0);
        headerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_top_in));
        headerView.setVisibility(View.VISIBLE);
        bottomView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        bottomView.setVisibility(View.VISIBLE);
        if(autohide) {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.local_theme_detail_delete:
			confirmDelete();
			break;
		case R.id.btn_select_modules:
			// The module-select panel toggles between visible and gone, with a fast fade in each
			// direction.
			if(moduleSelectView.getVisibility() == View.VISIBLE) {
				moduleSelectView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out_fast));
				moduleSelectView.setVisibility(View.GONE);
			} else {
				moduleSelectView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_fast));
				moduleSelectView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_apply:
			applyTheme();
			break;
		}
	}
	
	/**
	 * 应用主题
	 */
	private void applyTheme() {
		// isThemeReady is given the handler. The confirmation dialog, with ApplyThemeListener on
		// confirm, is built only when it returns true.
		if(ThemeApplier.isThemeReady(context, handler, themeId)){
			final String title = context.getResources().getString(R.string.apply_theme);
			final String msg = context.getResources().getString(R.string.apply_theme_msg);
			applyDialog = new ConfirmDialog(context, title, msg, new ApplyThemeListener(this), null);
		}
	}
	
	
	/**
     * 删除主题
     */
    private void confirmDelete() {
        deleteDialog = DialogFactory.createConfirmDialog(context,
        		context.getString(R.string.delete_theme), context.getString(R.string.delete_theme_msg), new DeleteThemeClickListener(this));
        deleteDialog.show();
    }
    
    public void checkPackageInstalled() {
    	if(needsCheck) {
    		try {
				// createPackageContext throws NameNotFoundException when no package named by the
				// theme's id is installed. That case is treated as the theme having been
				// uninstalled.
				context.createPackageContext(theme.getId(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				//删除数据
				ThemeManager.getInstance().deleteTheme(context, theme.getId());
				OnlineThemeOperateAssit.sendDeleteDownlog(theme.getId());
				//发送广播
		        Intent itent = new Intent(ThemeConstants2.DELETE_THEME_ACTION);
				context.sendBroadcast(itent);
				//关闭详情
				finish();
			}
    		// needsCheck is cleared after either outcome, so each time it is set the check runs
    		// only once.
    		needsCheck = false;
    	}
    }
	
}
